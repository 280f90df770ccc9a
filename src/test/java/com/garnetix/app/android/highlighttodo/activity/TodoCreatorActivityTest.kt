package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.db.repository.EventRepository
import app.db.repository.HighlighterRepository
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import dialog.MessageDialog
import java.time.LocalDate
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
class TodoCreatorActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Cleared so that no database object from an earlier test is reused.
        EventDB.instance = null
        WidgetWork.init(app)
        // runCatching lets setUp go on if the insert throws.
        runBlocking { runCatching { HighlighterRepository(app).insert(FreeHighlighter(0, "#FF0000", "red", 0)) } }
    }

    private fun open() = Robolectric.buildActivity(TodoCreatorActivity::class.java,
        Intent(app, TodoCreatorActivity::class.java).putExtra("START_DATE", 20240110L)).setup().get()
        .also { a -> waitFor { a.viewModel.dateLiveData.value != null } }

    /**
     * Waits until the top fragment is a DialogFragment of any type and returns that fragment's
     * view.
     */
    private fun TodoCreatorActivity.dialogView(): android.view.View {
        waitFor { supportFragmentManager.fragments.lastOrNull() is DialogFragment }
        return (supportFragmentManager.fragments.last() as DialogFragment).requireView()
    }

    @Test
    fun createsTodoWithDateSubCommentAndHighlighter() {
        val a = open()
        a.binding.etTodo.setText("milk")
        a.binding.clyHighlighter.performClick()
        val grid = a.dialogView().findViewById<RecyclerView>(R.id.rv_highlighter)
        // The grid can still be empty when the dialog appears; row 0 is red, the only highlighter.
        waitFor { grid.adapter!!.itemCount > 0 }
        grid.clickAt(0)
        waitFor { a.binding.tvHighlighterName.text == "red" }
        for (name in listOf("a", "b", "c")) {
            a.binding.clySubAdd.performClick()
            // Each sub is typed into its own dialog and confirmed with iv_done, and the loop waits
            // for it to be last in the list before adding the next.
            a.dialogView().run { findViewById<EditText>(R.id.et_sub).setText(name); findViewById<android.view.View>(R.id.iv_done).performClick() }
            waitFor { a.subAdapter.currentList.lastOrNull()?.sub?.name == name }
        }
        // drag c above b, then remove a with its delete icon
        a.subAdapter.onItemMoved(2, 1)
        // Moving index 2 to 1 turns a, b, c into a, c, b; after onIdle, deleting row 0 (a) leaves
        // c, b.
        waitFor { a.subAdapter.currentList[1].sub.name == "c" }
        a.subAdapter.onIdle()
        a.binding.rvSub.measure(0, 0); a.binding.rvSub.layout(0, 0, 1080, 2000)
        a.binding.rvSub.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_delete).performClick()
        waitFor { a.subAdapter.currentList.map { it.sub.name } == listOf("c", "b") }
        a.binding.tvComment.performClick()
        a.dialogView().run {
            findViewById<EditText>(R.id.et_comment).setText("note")
            // The counter shows the typed length over 30, so "note" gives 4 / 30.
            assertEquals("4 / 30", findViewById<TextView>(R.id.tv_length).text.toString())
            findViewById<android.view.View>(R.id.iv_done).performClick()
        }
        a.binding.ivStartDateSelector.performClick()
        val days = a.dialogView().findViewById<RecyclerView>(R.id.rv_date)
        // The dialog is cast to MoveDateSelectorDialog2 to reach its adapter and find the position
        // of 20 January.
        val dates = (a.supportFragmentManager.fragments.last() as dialog.MoveDateSelectorDialog2).dateAdapter
        waitFor { dates.currentList.isNotEmpty() }
        days.clickAt(dates.currentList.indexOfFirst { it.localDate == LocalDate.of(2024, 1, 20) })
        waitFor { a.viewModel.dateLiveData.value == LocalDate.of(2024, 1, 20) }
        a.binding.tvDone.performClick()
        waitFor { a.isFinishing }
        // Saving finishes with result code 3249 and the chosen date, not the 20240110 the activity
        // opened with.
        assertEquals(3249, shadowOf(a).resultCode)
        assertEquals(20240120L, shadowOf(a).resultIntent.getLongExtra("START_DATE", 0))
        // The LiveData is awaited, and single() requires exactly one event on that day.
        val e = EventRepository(app).getEventsForDay(5, 20240120).await().single()
        assertEquals(listOf("milk", "#FF0000", "note"), listOf(e.todo.name, e.todo.color, e.todoOne.comment))
        // Sorted by seq, the saved subs keep the dragged order with a removed.
        assertEquals(listOf("c", "b"), e.subEvents.sortedBy { it.sub.seq }.map { it.sub.name })
        // Exactly one widget request, with action 1246.
        assertEquals(listOf(1246), WidgetWork.actions)
    }

    @Test
    fun challengeDatesFromTheSelectorMakeOneTodoOnePerDate() {
        val a = open()
        a.binding.etTodo.setText("run")
        // The highlighter is chosen by writing its colour to queryLiveData instead of going
        // through the grid.
        a.viewModel.queryLiveData.value = "#FF0000"
        a.binding.ivEndDateSelector.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ChallengeDateSelectorActivity::class.java.name, next.component!!.className)
        // Feeds the selector's result directly: code 7878 with the dates out of order, 20240112
        // then 20240110.
        a.handleActivityResult(androidx.activity.result.ActivityResult(7878, Intent().putExtra("CHALLENGE_DATES", longArrayOf(20240112, 20240110))))
        waitFor { a.viewModel.labelsLiveData.value != null }
        a.binding.tvDone.performClick()
        waitFor { a.isFinishing }
        val repo = EventRepository(app)
        val id = repo.getEventsForDay(5, 20240110).await().single().todo.also { assertEquals(1, it.type) }.id
        assertEquals(listOf(20240110L, 20240112L), repo.eventDao.observeDates(id).await())
    }

    @Test
    fun anAdThatFailsToShowStillClosesTheCreatorWithTheTodoSavedOnce() {
        // Consent comes first so that the activity loads an interstitial; failsToShow then rewires
        // its callback so that showing reports a failure.
        consentToAds(app)
        val a = open()
        waitFor { a.interstitialAd != null }
        a.interstitialAd!!.failsToShow()
        a.binding.etTodo.setText("milk")
        a.viewModel.queryLiveData.value = "#FF0000"
        waitFor { a.viewModel.labelsLiveData.value != null }
        a.binding.tvDone.performClick()
        waitFor { a.isFinishing }
        assertEquals(20240110L, shadowOf(a).resultIntent.getLongExtra("START_DATE", 0))
        assertEquals("milk", EventRepository(app).getEventsForDay(5, 20240110).await().single().todo.name)
    }

    @Test
    fun emptyTitleAndMissingHighlighterAreRefusedAndChangesAskBeforeLeaving() {
        val a = open()
        a.binding.tvDone.performClick()
        assertEquals(a.getString(R.string.todo_is_empty_msg), (a.dialogView().findViewById<TextView>(R.id.tv_msg)).text.toString())
        (a.supportFragmentManager.fragments.last() as MessageDialog).dismiss()
        a.binding.etTodo.setText("milk")
        a.binding.tvDone.performClick()
        waitFor { a.supportFragmentManager.fragments.lastOrNull() is MessageDialog }
        assertEquals(a.getString(R.string.highlighter_is_empty_msg), a.dialogView().findViewById<TextView>(R.id.tv_msg).text.toString())
        // With a title typed, back asks for confirmation, and OK then leaves.
        a.binding.ivBack.performClick()
        a.dialogView().findViewById<TextView>(R.id.tv_ok_btn).performClick()
        waitFor { a.isFinishing }
    }
}
