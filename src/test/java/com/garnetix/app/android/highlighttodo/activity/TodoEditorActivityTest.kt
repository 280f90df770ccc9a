package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.widget.TextView
import androidx.activity.result.ActivityResult
import app.db.repository.EventRepository
import app.db.repository.HighlighterRepository
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TodoEditorActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val repo by lazy { EventRepository(app) }

    @Before
    fun setUp() {
        // Nulls the cached EventDB instance before any repository is created in this test.
        EventDB.instance = null
        WidgetWork.init(app)
        runBlocking {
            // Each highlighter insert is wrapped so that one failing does not abort setUp. The
            // to-do insert below is not wrapped, so a failure there fails the test.
            runCatching { HighlighterRepository(app).insert(FreeHighlighter(0, "#FF0000", "red", 0)) }
            runCatching { HighlighterRepository(app).insert(FreeHighlighter(0, "#00FF00", "green", 1)) }
            // Seeds the one to-do, "milk" in red on 20240110 with a single sub "a". open() and
            // every test rely on it being the only event that day.
            repo.insertTodo(Todo(0, "milk", "#FF0000", 0), TodoOne(20240110L), listOf(Sub("a", 0)))
        }
    }

    /**
     * Looks up the day's events with first argument 5 and the date as a yyyyMMdd long, and takes
     * the single one. It then blocks until the editor shows the red highlighter name and one sub
     * row, so each test starts from a loaded editor.
     */
    private fun open() = Robolectric.buildActivity(TodoEditorActivity::class.java,
        Intent(app, TodoEditorActivity::class.java).putExtra("EVENT", repo.getEventsForDay(5, 20240110).await().single()))
        .setup().get().also { a -> waitFor { a.binding.tvHighlighterName.text == "red" && a.subAdapter.currentList.size == 1 } }

    @Test
    fun savesTitleDateSubsCommentAndHighlighter() {
        val a = open()
        a.binding.etTodo.setText("eggs")
        // Moves the to-do from 20240110 to 20240112. Both the START_DATE extra and the repository
        // lookup below use the new day.
        a.onDateSelected(LocalDate.of(2024, 1, 12))
        // Adds sub "b" after the seeded "a", so the list grows to two and the saved order is
        // expected to be a, b.
        a.onSubmit(com.garnetix.app.android.highlighttodo.db.SubEvent(Sub(1, "b", 1)))
        a.onCommentChanged("soon")
        a.onHighlighterSelected(FreeHighlighter(0, "#00FF00", "green", 1))
        // Waits until the new highlighter and the second sub are both shown before pressing Done,
        // so the save includes them.
        waitFor { a.binding.tvHighlighterName.text == "green" && a.subAdapter.currentList.size == 2 }
        a.binding.tvDone.performClick()
        waitFor { a.isFinishing }
        assertEquals(8213, shadowOf(a).resultCode)
        assertEquals(listOf(3265), WidgetWork.actions)
        assertEquals(20240112L, shadowOf(a).resultIntent.getLongExtra("START_DATE", 0))
        // single() fails if the to-do was written more than once on the new date.
        val e = repo.getEventsForDay(5, 20240112).await().single()
        assertEquals(listOf("eggs", "#00FF00", "soon"), listOf(e.todo.name, e.todo.color, e.todoOne.comment))
        assertEquals(listOf("a", "b"), e.subEvents.map { it.sub.name })
    }

    @Test
    fun anAdThatFailsToShowStillClosesTheSavedEditor() {
        consentToAds(app)
        val a = open()
        // Waits for the interstitial to load, then calls failsToShow on it before Done is pressed.
        waitFor { a.interstitialAd != null }
        a.interstitialAd!!.failsToShow()
        a.binding.etTodo.setText("eggs")
        a.binding.tvDone.performClick()
        waitFor { a.isFinishing }
        // START_DATE stays at the seeded 20240110 because the date was not changed here, and the
        // rename must still reach the database.
        assertEquals(20240110L, shadowOf(a).resultIntent.getLongExtra("START_DATE", 0))
        assertEquals("eggs", repo.getEventsForDay(5, 20240110).await().single().todo.name)
    }

    @Test
    fun becomesAChallengeOnTheChosenDates() {
        val a = open()
        a.binding.ivEndDateSelector.performClick()
        assertEquals(ChallengeDateSelectorActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Hands the result in directly, with code 7878 and two dates, instead of running
        // ChallengeDateSelectorActivity.
        a.handleActivityResult(ActivityResult(7878, Intent().putExtra("CHALLENGE_DATES", longArrayOf(20240110, 20240111))))
        a.binding.tvDone.performClick()
        waitFor { a.isFinishing }
        val e = repo.getEventsForDay(5, 20240111).await().single()
        // The seeded to-do had type 0. After choosing challenge dates, type 1 is expected.
        assertEquals(1, e.todo.type)
        // Both chosen days are expected in ascending order.
        assertEquals(listOf(20240110L, 20240111L), repo.eventDao.observeDates(e.todo.id).await())
    }

    @Test
    fun deletesAfterAskingAndOpensTheCopyScreen() {
        val a = open()
        a.binding.llyCopy.performClick()
        val copy = shadowOf(a).nextStartedActivity
        assertEquals(CopyDateSelectorActivity::class.java.name, copy.component!!.className)
        // The copy screen gets the edited to-do's id as a one-element array.
        assertArrayEquals(longArrayOf(a.event.todo.id), copy.getLongArrayExtra("TODO_IDS"))
        a.binding.llyDelete.performClick()
        waitFor { a.supportFragmentManager.fragments.any { it is dialog.ActionDialogFragment } }
        // Presses OK on the last fragment, which is taken to be the ActionDialogFragment waited
        // for above.
        a.supportFragmentManager.fragments.last().requireView().findViewById<TextView>(R.id.tv_ok_btn).performClick()
        waitFor { a.isFinishing }
        // Polls the repository until the to-do is gone, since the delete may complete after the
        // activity starts finishing.
        waitFor { runBlocking { repo.getTodoWithSubs(longArrayOf(a.event.todo.id)).isEmpty() } }
        assertEquals(listOf(6721), WidgetWork.actions)
        // Reads value rather than awaiting, and accepts null or an empty list as "no events left
        // that day".
        assertTrue(repo.getEventsForDay(5, 20240110).value.isNullOrEmpty())
    }
}
