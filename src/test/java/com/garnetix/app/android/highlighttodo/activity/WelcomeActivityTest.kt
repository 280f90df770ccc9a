package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.room.Room
import app.db.await
import app.db.repository.HighlighterRepository
import app.main.RemoteConfigHolder
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.Databases
import com.garnetix.app.android.highlighttodo.PlayServicesOnDevice
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.olddb.OldDB
import com.google.android.gms.common.ConnectionResult
import dialog.MessageDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesOnDevice::class])
class WelcomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs every task posted to the main looper, so dialogs and clicks have taken effect before
     * any assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): WelcomeActivity =
        Robolectric.buildActivity(WelcomeActivity::class.java).setup().get().also { idle() }

    /**
     * Polls up to 400 times, 10 ms apart plus idling, so roughly four seconds at least. peek
     * leaves the intent queued for later reads, and null means nothing was started.
     */
    private fun nextStarted(activity: WelcomeActivity): Intent? {
        repeat(400) {
            idle()
            shadowOf(activity).peekNextStartedActivity()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * The most recently added MessageDialog. last() throws if none is showing.
     */
    private fun message(activity: WelcomeActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().last()

    private fun pressOk(activity: WelcomeActivity) {
        message(activity).requireView().findViewById<View>(R.id.tv_ok_btn).performClick()
        idle()
    }

    @After
    fun reset() {
        PlayServicesOnDevice.status = ConnectionResult.SUCCESS
        System.clearProperty("remoteconfig.file")
        // Fetches again after the property is cleared, so the next test does not see this test's
        // remote values.
        RemoteConfigHolder.instance.remoteConfig.fetchAndActivate()
        Databases.reset()
    }

    @Test
    fun firstVisitSeedsFourHighlightersAndOpensMain() {
        val activity = start()
        assertEquals(View.VISIBLE, activity.binding.llyGift.visibility)
        activity.binding.llyGift.performClick()
        idle()
        // The gift dialog carries the sponsor message in its MESSAGE argument.
        assertEquals(app.getString(R.string.free_gift_sponsor_message), message(activity).requireArguments().getString("MESSAGE"))
        pressOk(activity)

        activity.binding.btnStart.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(activity)?.component?.className)
        // A first visit is expected to seed exactly four highlighters.
        assertEquals(4, runBlocking { HighlighterRepository(app).getHighlighterCount() })
        // The default passed is true, so reading false proves the flag was actually written.
        assertFalse(SharedPreferencesHolder.sharedPreferences.getBoolean("IS_WELCOME_USER", true))
        // Looks through logs under tag FA for an entry containing th_visit_first.
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg.contains("th_visit_first") })
    }

    @Test
    fun returningUserGoesStraightToMain() {
        // commit() writes synchronously, so the activity started next already sees both flags.
        SharedPreferencesHolder.sharedPreferences.edit()
            .putBoolean("IS_WELCOME_USER", false).putBoolean("HAS_PALETTE_HIGHLIGHTER", false).commit()
        val activity = start()
        assertEquals(MainActivity::class.java.name, nextStarted(activity)?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newerRemoteVersionAsksForTheUpdateAndOpensTheStore() {
        // Remote version 999999 must compare as newer than the installed app for the update dialog
        // to appear.
        val config = File.createTempFile("remote", ".properties").apply { writeText("version=999999\n") }
        System.setProperty("remoteconfig.file", config.path)
        RemoteConfigHolder.instance.remoteConfig.fetchAndActivate()
        val activity = start()
        assertEquals(1321, message(activity).requireArguments().getInt("ACTION"))
        pressOk(activity)
        // OK is expected to open the store page for this package and finish the welcome screen.
        assertEquals("market://details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.data.toString())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedPlayServicesCheckOffersTheStoreOrCloses() {
        // Two starts in one test. The status is set before each start, and reset() restores
        // SUCCESS afterwards.
        PlayServicesOnDevice.status = ConnectionResult.SERVICE_MISSING
        val missing = start()
        assertEquals(5679, message(missing).requireArguments().getInt("ACTION"))
        pressOk(missing)
        assertEquals("com.android.vending", shadowOf(missing).nextStartedActivity.`package`)

        PlayServicesOnDevice.status = ConnectionResult.SERVICE_DISABLED
        val disabled = start()
        assertEquals(4554, message(disabled).requireArguments().getInt("ACTION"))
        pressOk(disabled)
        // For disabled services, OK only finishes the screen and starts nothing.
        assertTrue(disabled.isFinishing)
        assertTrue(shadowOf(disabled).nextStartedActivity == null)
    }

    @Test
    fun startConvertsAnOldTodoDatabase() {
        Room.databaseBuilder(app, OldDB::class.java, "todo.db").build().apply {
            openHelper.writableDatabase.execSQL("INSERT INTO DayTodo VALUES(20190101, '[{\"routineId\":0,\"name\":\"old\"," +
                "\"isCompleted\":true,\"seq\":0,\"subTodos\":[],\"highlighter\":{\"paletteID\":0,\"color\":\"#111111\",\"alpha\":\"ff\",\"seq\":0}}]')")
            close()
        }
        val activity = start()
        activity.binding.btnStart.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(activity)?.component?.className)
        // The converted to-do must show up on 20190101 in EventDB, and the old database file must
        // be deleted.
        val day = EventDB.getInstance(app).eventDao().observeTodoOnesOfDate(5, 20190101).await()
        assertEquals("old", day.single().todo.name)
        assertFalse(app.getDatabasePath("todo.db").exists())
    }
}
