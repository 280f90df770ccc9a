/*
 * Opens ChallengeEditorActivity on the 5 March 2024 occurrence of a to-do named run with one
 * sub-item, made from rows Rows puts in the database. The tests check what editing, saving,
 * deleting, copying and navigating do. setUp builds the Event from the to-do, its day row for
 * 2024-03-05 and that row's sub rows, then waits for the view model and adapter to load. saved()
 * reads the to-do back, or returns null once it is deleted.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.Rows.dao
import com.garnetix.app.android.highlighttodo.activity.Rows.dialogView
import com.garnetix.app.android.highlighttodo.activity.Rows.tap
import com.garnetix.app.android.highlighttodo.activity.Rows.waitFor
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.HighlighterDB
import com.garnetix.app.android.highlighttodo.db.SubEvent
import dialog.CommentEditorDialogFragment
import dialog.HighlighterSelectorDialog
import dialog.SubEditorDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChallengeEditorActivityTest {
    /**
     * This is the id of the to-do inserted in setUp, which saved() and the assertions use to read
     * its rows back.
     */
    private var id = 0L
    private lateinit var a: ChallengeEditorActivity

    @Before
    fun setUp() {
        Rows.reset()
        // Two dates and one sub named stretch; the editor is opened on the second date.
        id = Rows.todo("run", listOf(20240304L, 20240305L), listOf("stretch"))
        runBlocking {
            // The highlighter database outlives a test, so its two rows go in once.
            val highlighters = HighlighterDB.getInstance(Rows.app).getFreeHighlighterDao()
            if (highlighters.countAll() == 0)
                // Ids of 0 leave the key to the database. The two rows make the selector grid hold
                // two items, and the tap later picks green at position 1.
                highlighters.insertAll(listOf(FreeHighlighter(0, "#FF8800", "orange", 0), FreeHighlighter(0, "#00AA00", "green", 1)))
        }
        val event = runBlocking {
            val (todo, subs) = dao.getTodosWithSubs(longArrayOf(id)).entries.first()
            val (one, subOnes) = dao.getTodoOnesWithSubOnes(id).entries.first { it.key.dateL == 20240305L }
            // Each sub-day row is paired with its sub by subId; first throws if a sub-day row has
            // no matching sub.
            Event(one, todo, subOnes.map { so -> SubEvent(so, subs.first { it.id == so.subId }) })
        }
        a = Robolectric.buildActivity(ChallengeEditorActivity::class.java,
            Intent(Rows.app, ChallengeEditorActivity::class.java).putExtra("EVENT", event)).setup().get()
        waitFor { a.viewModel.labels.value != null && a.adapter.currentList.size == 1 && a.viewModel.todoList.value != null }
    }

    private fun saved() = runBlocking { dao.getTodosWithSubs(longArrayOf(id)).entries.firstOrNull() }

    @Test
    fun titleSubCommentAndHighlighterAreSaved() {
        a.binding.etTodo.setText("run daily")
        a.binding.tvComment.performClick()
        dialogView<CommentEditorDialogFragment>(a).run {
            findViewById<EditText>(R.id.et_comment).setText("went well")
            findViewById<android.view.View>(R.id.iv_done).performClick()
        }
        a.binding.clySubAdd.performClick()
        dialogView<SubEditorDialog>(a).run {
            findViewById<EditText>(R.id.et_sub).setText("cool down")
            findViewById<android.view.View>(R.id.iv_done).performClick()
        }
        a.binding.clyHighlighter.performClick()
        val grid = dialogView<HighlighterSelectorDialog>(a).findViewById<RecyclerView>(R.id.rv_highlighter)
        waitFor { (grid.adapter?.itemCount ?: 0) == 2 }
        tap(grid, 1)
        // The list now has two rows, stretch and the added cool down.
        waitFor { a.viewModel.labels.value?.name == "green" && a.adapter.currentList.size == 2 }
        a.binding.tvDone.performClick()
        waitFor { a.isFinishing }
        val (todo, subs) = saved()!!
        assertEquals("run daily" to "#00AA00", todo.name to todo.color)
        // Ordered by seq, the added sub comes after stretch.
        assertEquals(listOf("stretch", "cool down"), subs.sortedBy { it.seq }.map { it.name })
        val ones = runBlocking { dao.getTodoOnesWithSubOnes(id).keys.associate { it.dateL to it.comment } }
        // The comment went only to the 5 March day row, and 4 March keeps an empty comment.
        assertEquals(mapOf(20240304L to "", 20240305L to "went well"), ones)
    }

    @Test
    fun anAdThatFailsToShowStillClosesTheSavedChallenge() {
        // The activity is rebuilt after consent is given, so the new instance is the one waited on
        // for a loaded interstitial.
        consentToAds(Rows.app)
        a = Robolectric.buildActivity(ChallengeEditorActivity::class.java, a.intent).setup().get()
        waitFor { a.interstitialAd != null && a.viewModel.labels.value != null && a.viewModel.todoList.value != null }
        // The ad is made to fail when shown, and the save must still finish the activity.
        a.interstitialAd!!.failsToShow()
        a.binding.etTodo.setText("run daily")
        a.binding.tvDone.performClick()
        waitFor { a.isFinishing }
        assertEquals("run daily", saved()!!.key.name)
    }

    @Test
    fun deleteAsksFirstThenRemovesTheChallenge() {
        a.binding.llyDelete.performClick()
        // Delete only asks first; the rows disappear after the dialog's OK.
        Rows.tapDialogOk(a)
        waitFor { saved() == null && a.isFinishing }
    }

    @Test
    fun copyOpensTheDateSelectorAndHistoryGiveUpOfThisDayClosesTheEditor() {
        a.binding.llyCopy.performClick()
        val copy = shadowOf(a).nextStartedActivity
        assertEquals(CopyDateSelectorActivity::class.java.name, copy.component!!.className)
        // Copy sends only this to-do's id to the date selector.
        assertEquals(listOf(id), copy.getLongArrayExtra("TODO_IDS")!!.toList())
        a.binding.tvChallengePeriod.performClick()
        val history = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(id to 20240305L, history.getLongExtra("CHALLENGE_ID", 0) to history.getLongExtra("CHALLENGE_DATE", 0))
        // Result 1977 from the history screen leaves the editor open, while 3467 from the day
        // selector below closes it.
        shadowOf(a).receiveResult(history, 1977, null)
        assertEquals(false, a.isFinishing)
        a.binding.ivChallengeDaySelector.performClick()
        // The day selector is also started for a result, and its recorded intent is reused to
        // deliver 3467.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, 3467, null)
        assertEquals(true, a.isFinishing)
    }
}
