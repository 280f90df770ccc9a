/*
 * Opens the selector with START_DATE 10 January 2024 and waits until both its date grid and
 * weekday row have items. The first test toggles one day and one weekday, moves to February and
 * submits, then checks the result code and the returned dates. The second test submits with
 * nothing picked, waits for the dialog and then clicks cText.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChallengeDateSelectorActivityTest {
    private fun open() = Robolectric.buildActivity(ChallengeDateSelectorActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChallengeDateSelectorActivity::class.java).putExtra("START_DATE", 20240110L))
        .setup().get().also { a -> waitFor { a.dateAdapter.currentList.isNotEmpty() && a.daySelectorAdapter.currentList.isNotEmpty() } }

    @Test
    fun toggledDateAndWeekdayComeBackWith7878() {
        val a = open()
        val day = a.dateAdapter.currentList.indexOfFirst { it.localDate == LocalDate.of(2024, 1, 12) }
        a.binding.listA.clickAt(day)
        waitFor { a.dateAdapter.currentList[day].isSelected }
        // every Monday of the period (15, 22, 29 Jan, 5 Feb)
        a.binding.listB.clickAt(a.daySelectorAdapter.currentList.indexOfFirst { it.dayOfWeek == DayOfWeek.MONDAY })
        // The toggled 12 January plus the four Mondays make five; the start date is not counted in
        // selectedDates.
        waitFor { a.viewModel.selectedDates.size == 5 }
        a.binding.aView.performClick()
        // aView moves the month to February 2024 before submitting, and the Monday on 5 February
        // is still in the result.
        waitFor { a.viewModel.month.value == java.time.YearMonth.of(2024, 2) }
        a.binding.sText.performClick()
        waitFor { a.isFinishing }
        assertEquals(7878, shadowOf(a).resultCode)
        // The six returned dates are 10 January, the start date, plus the five selected ones;
        // sorting makes their order irrelevant.
        assertArrayEquals(longArrayOf(20240110, 20240112, 20240115, 20240122, 20240129, 20240205),
            shadowOf(a).resultIntent.getLongArrayExtra("CHALLENGE_DATES")!!.sortedArray())
    }

    @Test
    fun noDateAsksForMoreAndResetAnswers3312() {
        val a = open()
        a.binding.sText.performClick()
        waitFor { a.supportFragmentManager.fragments.any { it is DialogFragment } }
        a.binding.cText.performClick()
        assertEquals(3312, shadowOf(a).resultCode)
    }
}
