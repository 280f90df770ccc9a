package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.SearchActivityViewModel.SearchFilter
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.Rows.dialogView
import com.garnetix.app.android.highlighttodo.activity.Rows.tap
import com.garnetix.app.android.highlighttodo.activity.Rows.waitFor
import dialog.SearchDateDialog
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import dialog.SearchFilterDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * Today minus daysAgo, formatted yyyyMMdd and turned into a Long, so the numbers compare in
     * date order; the values follow the current date and change from run to run.
     */
    private fun day(daysAgo: Long) = LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()

    private lateinit var a: SearchActivity

    @Before
    fun setUp() {
        // Reset before seeding, so each test starts from an empty event.db and a new WorkManager.
        Rows.reset()
        Rows.todo("milk", listOf(day(1)))
        Rows.todo("bread", listOf(day(2)), done = true)
        Rows.todo("milk tea", listOf(day(3)), done = true)
        Rows.todo("old milk", listOf(day(70)))
        // Built after the rows are in place, so its first query sees them.
        a = Robolectric.buildActivity(SearchActivity::class.java, Intent(Rows.app, SearchActivity::class.java)).setup().get()
    }

    /**
     * Compares the full ordered list of names; by default the order is newest date first.
     */
    private fun shows(vararg names: String) = waitFor { a.adapter.snapshot().items.map { it.todo.name } == names.toList() }

    private fun filterDialog() = dialogView<SearchFilterDialog>(a)

    @Test
    fun lastMonthByKeywordAndClearedThenAResultGoesBackWithItsDate() {
        shows("milk", "bread", "milk tea")
        // The keyword has spaces around it, yet tvKeyword shows it trimmed; the match is by
        // substring, catching "milk tea" but not "bread", while "old milk" stays outside the
        // window.
        a.binding.etSearch.setText(" milk ")
        a.binding.ivSearch.performClick()
        shows("milk", "milk tea")
        assertEquals("milk", a.binding.tvKeyword.text.toString())
        a.binding.ivSearchCancel.performClick()
        shows("milk", "bread", "milk tea")
        // Row 1 is "bread"; tapping it finishes the activity with result code 6497 and its date,
        // day(2), in START_DATE.
        tap(a.binding.rvSearchResult, 1)
        assertEquals(6497, shadowOf(a).resultCode)
        assertEquals(day(2), shadowOf(a).resultIntent.getLongExtra("START_DATE", 0))
    }

    @Test
    fun moreThanOnePageOfResultsShowsEachRowOnce() {
        // 21 rows share "walk", more than one page, so later rows only arrive as the list scrolls.
        val walks = (1..21).map { "walk $it" }
        walks.forEach { Rows.todo(it, listOf(day(1))) }
        a.binding.etSearch.setText("walk")
        a.binding.ivSearch.performClick()
        // scrolls to the last row until the list has stopped growing for 20 rounds
        val list = a.binding.rvSearchResult
        var count = -1
        var rounds = 0
        // Each round lays the list out scrolled to its end, which lets the pager load more; rounds
        // counts consecutive checks with an unchanged item count, and the wait ends after 20 of
        // them with a walk row last.
        waitFor {
            list.measure(0, 0); list.scrollToPosition(a.adapter.itemCount - 1); list.layout(0, 0, 700, 2000)
            rounds = if (a.adapter.itemCount == count) rounds + 1 else 0
            count = a.adapter.itemCount
            a.adapter.snapshot().items.last().todo.name.startsWith("walk") && rounds >= 20
        }
        // Comparing sorted lists checks that every walk appears exactly once, with no duplicates
        // across page boundaries, whatever the order.
        assertEquals(walks.sorted(), a.adapter.snapshot().items.map { it.todo.name }.sorted())
    }

    @Test
    fun subItemsStoredOutOfOrderShowInTheirOrderByDateAndByKeyword() {
        runBlocking {
            // "stir" is inserted first with 1 and "boil" second with 0; both the date view and the
            // keyword view must list boil first.
            val id = Rows.dao.insertTodo(Todo(0, "soup", "#FF8800", 0))
            val one = Rows.dao.insertTodoOnes(listOf(TodoOne(day(4), id, 20240101000000L, ""))).single()
            Rows.dao.insertSubOnes(Rows.dao.insertSubs(listOf(Sub(id, "stir", 1), Sub(id, "boil", 0))).map { SubOne(it, one) })
        }
        // A new activity is built so that its query includes the soup row added after setUp.
        a = Robolectric.buildActivity(SearchActivity::class.java, Intent(Rows.app, SearchActivity::class.java)).setup().get()
        val subs = { a.adapter.snapshot().items.single { it.todo.name == "soup" }.subEvents.map { it.sub.name } }
        waitFor { subs() == listOf("boil", "stir") }
        a.binding.etSearch.setText("soup")
        a.binding.ivSearch.performClick()
        shows("soup")
        assertEquals(listOf("boil", "stir"), subs())
    }

    @Test
    fun filterStatusAndSortApply() {
        shows("milk", "bread", "milk tea")
        a.binding.clyFilter.performClick()
        filterDialog().findViewById<TextView>(R.id.tv_completed).performClick()
        filterDialog().findViewById<TextView>(R.id.tv_asc).performClick()
        filterDialog().findViewById<android.view.View>(R.id.iv_apply).performClick()
        shows("milk tea", "bread")
        assertEquals(a.getString(R.string.completed_status), a.binding.tvStatus.text.toString())
        a.binding.clyFilter.performClick()
        filterDialog().findViewById<TextView>(R.id.tv_incompleted).performClick()
        filterDialog().findViewById<android.view.View>(R.id.iv_apply).performClick()
        shows("milk")
    }

    @Test
    fun startDateIsPickedOnlyWithinItsBounds() {
        // Sets the filter directly: an empty keyword, a window from 20240110 to 20240320, and two
        // further values that must reach the final check unchanged.
        a.viewModel.searchFilter.value = SearchFilter("", 20240110L, 20240320L, 21354, 2342)
        a.binding.clyFilter.performClick()
        filterDialog().findViewById<TextView>(R.id.tv_start_date).performClick()
        val dateDialog = dialogView<SearchDateDialog>(a)
        val d = a.supportFragmentManager.fragments.last { it is SearchDateDialog } as SearchDateDialog
        // The picker's range runs from one year before the end date up to the end date, 20230320
        // to 20240320.
        assertEquals(20230320L to 20240320L, d.viewModel.rangeState.value)
        dateDialog.findViewById<android.view.View>(R.id.iv_month_arrow_right).performClick()
        dateDialog.findViewById<android.view.View>(R.id.iv_month_arrow_right).performClick()
        // Two right-arrow presses page the grid forward until 25 March 2024 is among its days.
        waitFor { d.dateAdapter.currentList.any { it.localDate == LocalDate.of(2024, 3, 25) } }
        val grid = dateDialog.findViewById<RecyclerView>(R.id.rv_date)
        // 25 March lies past the 20240320 end, so the tap is refused and the dialog stays added;
        // 15 March lies inside and is accepted.
        tap(grid, d.dateAdapter.currentList.indexOfFirst { it.localDate == LocalDate.of(2024, 3, 25) })
        assertEquals(true, d.isAdded)
        tap(grid, d.dateAdapter.currentList.indexOfFirst { it.localDate == LocalDate.of(2024, 3, 15) })
        filterDialog().findViewById<android.view.View>(R.id.iv_apply).performClick()
        // Only the start moves, to 20240315; the end and the two other values are kept.
        waitFor { a.viewModel.searchFilter.value == SearchFilter("", 20240315L, 20240320L, 21354, 2342) }
    }
}
