/*
 * Drives CalendarActivity over data from Rows. A to-do on 5 March 2024 opens the grid at that
 * month. Arrow taps, a left swipe and the month picker then move the shown month, and tapping a
 * day cell returns that day. tap lays a RecyclerView out by hand so its view holders exist, and
 * swipeLeft sends a three-event touch gesture.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.garnetix.app.android.highlighttodo.activity.Rows.waitFor
import dialog.MonthSelectorDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    @Before
    fun setUp() = Rows.reset()

    private fun title(a: CalendarActivity) = a.binding.tvYearMonth.text.toString()

    private fun tap(list: RecyclerView, pos: Int) {
        // A list with no layout pass has no view holders, so measuring it and giving it tall
        // 5000-pixel bounds lets the tapped position be bound.
        list.measure(0, 0); list.layout(0, 0, 700, 5000)
        list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    private fun swipeLeft(list: RecyclerView) {
        val t = SystemClock.uptimeMillis()
        // Down at x 500, move to 300 and up at 100, each 20 ms apart at y 50, makes a 400-pixel
        // drag to the left.
        listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 100f)
            .forEachIndexed { i, (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, 50f, 0)) }
    }

    @Test
    fun monthGridShowsTheDaysItemsMovesByMonthAndReturnsThePickedDay() {
        Rows.todo("milk", listOf(20240305L))
        val a = Robolectric.buildActivity(CalendarActivity::class.java,
            Intent(Rows.app, CalendarActivity::class.java).putExtra("START_DATE", 20240305L)).setup().get()
        waitFor { a.dateAdapter.currentList.any { it.events.isNotEmpty() } }
        val cells = a.dateAdapter.currentList
        // March 2024 starts on a Friday: five blank cells Sunday..Thursday come first.
        assertEquals(List(5) { null } + LocalDate.of(2024, 3, 1), cells.take(6).map { it.localDate })
        assertEquals(listOf("milk"), cells.first { it.localDate == LocalDate.of(2024, 3, 5) }.events.map { it.name })
        assertEquals("Mar 2024", title(a))

        a.binding.ivMonthArrowRight.performClick(); Rows.idle()
        assertEquals("Apr 2024", title(a))
        a.binding.ivMonthArrowLeft.performClick(); Rows.idle()
        assertEquals("Mar 2024", title(a))
        swipeLeft(a.binding.rvDate); Rows.idle()
        assertEquals("Apr 2024", title(a))

        a.binding.tvYearMonth.performClick()
        waitFor { a.dateSelectedListener?.view != null }
        // The picker's list is reached through the activity's listener rather than the fragment
        // manager; from Apr 2024, position 6 leads to Jul 2024, and afterwards the picker must no
        // longer be added.
        tap(a.dateSelectedListener!!.view!!.findViewById(com.garnetix.app.android.highlighttodo.R.id.rv_month), 6)
        waitFor { title(a) == "Jul 2024" }
        assertEquals(0, a.supportFragmentManager.fragments.count { it is MonthSelectorDialog && it.isAdded })

        // Four taps back from Jul 2024 reach Mar 2024, the month holding milk; the event wait
        // below confirms its items loaded before the day is tapped.
        a.binding.ivMonthArrowLeft.performClick()
        a.binding.ivMonthArrowLeft.performClick()
        a.binding.ivMonthArrowLeft.performClick()
        a.binding.ivMonthArrowLeft.performClick()
        waitFor { a.dateAdapter.currentList.any { it.events.isNotEmpty() } }
        tap(a.binding.rvDate, a.dateAdapter.currentList.indexOfFirst { it.localDate == LocalDate.of(2024, 3, 5) })
        // Tapping a day cell finishes the activity with this code and the tapped date as
        // START_DATE.
        assertEquals(3927, shadowOf(a).resultCode)
        assertEquals(20240305L, shadowOf(a).resultIntent.getLongExtra("START_DATE", 0))
        assertEquals(true, a.isFinishing)
    }
}
