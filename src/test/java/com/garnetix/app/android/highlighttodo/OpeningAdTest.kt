package com.garnetix.app.android.highlighttodo

import android.os.Looper
import androidx.startup.InitializationProvider
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The application's app-open ad: shown when the app comes back to the foreground, at most every 15 minutes. */
@RunWith(RobolectricTestRunner::class)
class OpeningAdTest {
    private fun shownAt() = SharedPreferencesHolder.sharedPreferences.getLong("OPENING_AD_SHOW_TIME", -1)

    private fun backAndForth(main: ActivityController<MainActivity>) {
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun reset() = Databases.reset()

    @Test
    fun appOpenAdShowsOnReturnAtMostEvery15Minutes() {
        // The manifest's startup provider, which the host runs at a real start, starts the process lifecycle.
        // It also initializes WorkManager, which tests run before this one in the process may have set up.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.garnetix.app.android.highlighttodo.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1L, shownAt())

        backAndForth(main)
        val first = shownAt()
        assertTrue(first > 0)

        backAndForth(main)
        assertEquals(first, shownAt())

        SharedPreferencesHolder.sharedPreferences.edit().putLong("OPENING_AD_SHOW_TIME", first - 16 * 60 * 1000).commit()
        backAndForth(main)
        assertTrue(shownAt() >= first)
    }
}
