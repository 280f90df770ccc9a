package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.widget.TextView
import app.db.repository.EventRepository
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import dialog.MessageDialog
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CopyDateSelectorActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val repo by lazy { EventRepository(app) }
    private var id = 0L

    @Before
    fun setUp() {
        // Nulled before the repository is first used; repo is lazy, so it is only built after this
        // line.
        EventDB.instance = null
        WidgetWork.init(app)
        // insertTodo's result is ignored. The id is read back by querying 20240110 and taking the
        // single event, which throws if the day holds more than one.
        id = runBlocking { repo.insertTodo(Todo(0, "milk", "#FF0000", 0), TodoOne(20240110L), listOf(Sub("a", 0))) }
            .let { repo.getEventsForDay(5, 20240110).await().single().todo.id }
    }

    private fun open() = Robolectric.buildActivity(CopyDateSelectorActivity::class.java,
        Intent(app, CopyDateSelectorActivity::class.java).putExtra("TODO_IDS", longArrayOf(id))).setup().get()
        .also { a -> waitFor { a.weekAdapter.currentList.isNotEmpty() } }

    private fun CopyDateSelectorActivity.pick(day: Int) {
        // Cells are matched by day of month, so blank cells, whose localDate is null, never match.
        binding.rvDate.clickAt(weekAdapter.currentList.indexOfFirst { it.localDate?.dayOfMonth == day })
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun CopyDateSelectorActivity.message() =
        (supportFragmentManager.fragments.last() as MessageDialog).requireView().findViewById<TextView>(R.id.tv_msg).text.toString()

    @Test
    fun copiesToThePickedDatesOfAnotherMonth() {
        val a = open()
        a.binding.ivMonthArrowRight.performClick()
        // The target month follows the run's clock: it is always the month after the current one.
        val month = YearMonth.now().plusMonths(1)
        waitFor { a.weekAdapter.currentList.any { it.localDate == month.atDay(1) } }
        // the month's first day sits under its weekday: blanks come before it
        assertEquals(null, a.weekAdapter.currentList.first().localDate.takeIf { month.atDay(1).dayOfWeek != java.time.DayOfWeek.SUNDAY })
        // Days 3 and 4 exist in every month, so these picks always find a cell.
        a.pick(3); a.pick(4)
        waitFor { a.weekAdapter.currentList.count { it.isSelected } == 2 }
        a.binding.tvCopyBtn.performClick()
        waitFor { a.supportFragmentManager.fragments.lastOrNull() is MessageDialog }
        assertEquals(a.getString(R.string.todo_copy_is_success_msg), a.message())
        a.supportFragmentManager.fragments.last().requireView().findViewById<TextView>(R.id.tv_ok_btn).performClick()
        waitFor { a.isFinishing }
        // The copy must have recorded exactly one widget action, 3267.
        assertEquals(listOf(3267), WidgetWork.actions)
        // Each picked day must hold one event whose only sub is a, so the sub is copied along. A
        // date such as 2024-05-03 becomes 20240503 once the dashes are dropped.
        for (day in listOf(3, 4)) assertEquals(listOf("a"), repo.getEventsForDay(5, month.atDay(day).toString().replace("-", "").toLong()).await().single().subEvents.map { it.sub.name })
    }

    @Test
    fun tenDatesAtMostAndTheYearArrowsAndMonthPicker() {
        val a = open()
        (1..10).forEach { a.pick(it) }
        // Ten picks fill the selection. The eleventh must be refused with the full message and
        // leave the count at 10.
        waitFor { a.viewModel.selectedDates.size == 10 }
        a.pick(11)
        waitFor { a.supportFragmentManager.fragments.lastOrNull() is MessageDialog }
        assertEquals(a.getString(R.string.copy_date_is_full_msg), a.message())
        assertEquals(10, a.viewModel.selectedDates.size)
        a.binding.tvYearMonth.performClick()
        // Tapping the year-month title opens the picker with its 12 months.
        waitFor { a.monthAdapter.currentList.size == 12 }
        a.binding.ivYearArrowRight.performClick()
        // After one step to the next year, position 1 is February, so the grid must move to
        // February of next year.
        a.binding.rvMonth.clickAt(1)
        waitFor { a.viewModel.getCurrentMonth().value == YearMonth.of(YearMonth.now().year + 1, 2) }
    }
}
