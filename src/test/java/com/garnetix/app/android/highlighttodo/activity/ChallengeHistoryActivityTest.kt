/*
 * Drives ChallengeHistoryActivity under Robolectric against a challenge named run, with rows on 4
 * and 5 March and 10 April 2024, opened on 5 March. setUp resets Rows and inserts the challenge.
 * open passes its id and date as extras and waits until the date grid has cells. tapDay clicks one
 * day cell and confirms the dialog. valid reads that day's validity back from the DAO, so each
 * test compares the stored row with the grid and with the activity's result code.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import com.garnetix.app.android.highlighttodo.activity.Rows.dao
import com.garnetix.app.android.highlighttodo.activity.Rows.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChallengeHistoryActivityTest {
    private var id = 0L

    @Before
    fun setUp() {
        Rows.reset()
        id = Rows.todo("run", listOf(20240304L, 20240305L, 20240410L))
    }

    /**
     * The wait is needed because the grid's list is still empty right after setup; tests that read
     * currentList at once would find nothing.
     */
    private fun open() = Robolectric.buildActivity(ChallengeHistoryActivity::class.java,
        Intent(Rows.app, ChallengeHistoryActivity::class.java).putExtra("CHALLENGE_ID", id).putExtra("CHALLENGE_DATE", 20240305L)
    ).setup().get().also { a -> waitFor { a.dateAdapter.currentList.isNotEmpty() } }

    /**
     * Finds the row by its dateL; first throws if no row carries that date.
     */
    private fun valid(date: Long) = runBlocking { dao.getTodoOnesWithSubOnes(id).keys.first { it.dateL == date }.isValid }

    private fun tapDay(a: ChallengeHistoryActivity, date: Long) {
        val pos = a.dateAdapter.currentList.indexOfFirst { it.date == date }
        // Measuring and laying out the grid in a fixed 700 by 5000 frame gives the cells view
        // holders; before that findViewHolderForAdapterPosition returns null and the !! below
        // throws.
        a.binding.rvDate.measure(0, 0); a.binding.rvDate.layout(0, 0, 700, 5000)
        a.binding.rvDate.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        Rows.tapDialogOk(a)
    }

    @Test
    fun monthGridStartsOnTheWeekdayOfTheFirstAndMovesByMonth() {
        val a = open()
        // March 2024 starts on a Friday: five blank cells Sunday..Thursday come first.
        assertEquals(List(5) { -1L } + 20240301L, a.dateAdapter.currentList.take(6).map { it.date })
        assertEquals("03. 2024", a.binding.tvYearMonth.text.toString())
        a.binding.ivArrowRight.performClick()
        waitFor { a.binding.tvYearMonth.text.toString() == "04. 2024" && a.dateAdapter.currentList.any { it.date == 20240410L } }
        a.binding.ivArrowLeft.performClick()
        waitFor { a.binding.tvYearMonth.text.toString() == "03. 2024" }
        a.binding.ivBack.performClick()
        assertEquals(true, a.isFinishing)
    }

    @Test
    fun givingUpAndRetryingTheOpenedDayUpdateTheRowAndTheResult() {
        val a = open()
        // The first tap on the still-valid 5 March gives it up: the row turns invalid and the
        // result code becomes 3467. The second tap brings it back, with 1977.
        tapDay(a, 20240305L)
        waitFor { !valid(20240305L) }
        waitFor { shadowOf(a).resultCode == 3467 }
        // The grid cell must follow the stored change, not only the database row.
        waitFor { a.dateAdapter.currentList.first { it.date == 20240305L }.isValid.not() }
        tapDay(a, 20240305L)
        waitFor { valid(20240305L) && shadowOf(a).resultCode == 1977 }
    }

    @Test
    fun theLastValidDayCannotBeGivenUp() {
        // Every row except 4 March is made invalid first, so the day opened below is the last
        // valid one.
        runBlocking { dao.getTodoOnesWithSubOnes(id).keys.filter { it.dateL != 20240304L }.forEach { dao.setTodoOneValid(it.id, false) } }
        val a = open()
        tapDay(a, 20240304L)
        Rows.idle()
        assertEquals(true, valid(20240304L))
        // No change was reported, so the result stays at the activity default of 0.
        assertEquals(0, shadowOf(a).resultCode)
    }
}
