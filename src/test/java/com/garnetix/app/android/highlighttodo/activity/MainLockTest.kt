/*
 * Checks that a PIN saved under SCREEN_PASSWORD in the master preferences makes MainActivity start
 * LockActivity for a result as soon as it is set up.
 */
package com.garnetix.app.android.highlighttodo.activity

import com.garnetix.app.android.highlighttodo.util.MasterPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainLockTest {
    @Test
    fun aStoredPinShowsTheLockScreenFirst() {
        // commit writes synchronously, so the PIN is stored before setup() runs the activity's
        // lifecycle.
        MasterPreference.masterPref.edit().putString("SCREEN_PASSWORD", "1234").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LockActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }
}
