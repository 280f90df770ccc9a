/*
 * Runs WidgetTodoCreatorActivity for 20240305 twice through addTodo: once plainly, and once with
 * ad consent and the loaded interstitial made to fail. Both runs must end the same way, with
 * result 3249, START_DATE echoed back, and one saved to-do carrying the typed name, the green
 * highlighter and type 0. The flow types a name, opens the highlighter dialog, picks its first row
 * and presses Done. Databases and WorkManager are reset at the start of each run.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import app.db.repository.EventRepository
import app.db.repository.HighlighterRepository
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTodoCreatorActivityTest {
    @Test
    fun widgetAddsTodoWithHighlighterOnItsDate() = addTodo(adFailsToShow = false)

    @Test
    fun anAdThatFailsToShowStillClosesWithTheTodoAdded() = addTodo(adFailsToShow = true)

    private fun addTodo(adFailsToShow: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        com.garnetix.app.android.highlighttodo.Databases.reset()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The insert is wrapped so a failure does not stop the run. The dialog below still has to
        // list at least one highlighter.
        runBlocking { runCatching { HighlighterRepository(app).insert(FreeHighlighter(0, "#00FF00", "green", 0)) } }
        if (adFailsToShow) consentToAds(app)
        val a = Robolectric.buildActivity(WidgetTodoCreatorActivity::class.java,
            Intent(app, WidgetTodoCreatorActivity::class.java).putExtra("START_DATE", 20240305L)).setup().get()
        // Waits until the view model holds its date before touching the screen.
        waitFor { a.viewModel.dateLiveData.value != null }
        if (adFailsToShow) {
            waitFor { a.interstitialAd != null }
            a.interstitialAd!!.failsToShow()
        }
        a.binding.todoEdit.setText("water plants")
        a.binding.highlighterLayout.performClick()
        // The highlighter dialog is taken to be the last fragment once one is a DialogFragment.
        waitFor { a.supportFragmentManager.fragments.lastOrNull() is DialogFragment }
        val grid = (a.supportFragmentManager.fragments.last() as DialogFragment).requireView().findViewById<RecyclerView>(R.id.rv_highlighter)
        waitFor { grid.adapter!!.itemCount > 0 }
        // Row 0 is the only highlighter inserted here, so the shown name becomes green.
        grid.clickAt(0)
        waitFor { a.binding.highlighterName.text == "green" }
        a.binding.doneButton.performClick()
        waitFor { a.isFinishing }
        assertEquals(3249, shadowOf(a).resultCode)
        assertEquals(20240305L, shadowOf(a).resultIntent.getLongExtra("START_DATE", 0))
        val e = EventRepository(app).getEventsForDay(5, 20240305).await().single()
        assertEquals(listOf("water plants", "#00FF00", 0), listOf(e.todo.name, e.todo.color, e.todo.type))
    }
}
