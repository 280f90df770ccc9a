/*
 * Finds the launcher activity from the package manager's launch intent, as a home screen would,
 * and builds that class with that intent. It then checks the class name and that the screen shows
 * the Start text. The PlayServicesOnDevice shadow makes the Play services check answer with its
 * status, SUCCESS by default.
 */
package com.garnetix.app.android.highlighttodo

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Starts the manifest's launcher activity, as a device would, and prints what it shows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesOnDevice::class])
class StartTest {
    @Test
    fun launcherShowsTheFirstVisitScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // Drains posted work, so texts set after the first frame appear in the printout.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = ScreenPrinter.screen(activity)
        println(screen)
        assertEquals("com.garnetix.app.android.highlighttodo.activity.WelcomeActivity", launcher.name)
        // The whole screen text is the failure message, so a failing run shows what was on screen.
        assertTrue(screen, screen.contains("text: Start"))
    }
}
