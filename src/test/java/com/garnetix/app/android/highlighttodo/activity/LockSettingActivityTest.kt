/*
 * Walks LockSettingActivity through turning the screen lock on and then off. Turning it on starts
 * ScreenPasswordSettingActivity for a result. The test feeds back result code 3354 with PIN 2468,
 * after which the PIN is stored in MasterPreference and the change-PIN row shows. Turning it off
 * again clears the stored PIN and hides the row.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LockSettingActivityTest {

    private fun pin() = MasterPreference.masterPref.getString("SCREEN_PASSWORD", "")

    @Test
    fun lockOnStoresThePinAndOffRemovesIt() {
        val a = Robolectric.buildActivity(LockSettingActivity::class.java).setup().get()
        assertEquals(View.GONE, a.binding.lockSettingLayout.visibility)
        a.binding.clyScreenLock.performClick()
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(ScreenPasswordSettingActivity::class.java.name, asked.intent.component!!.className)
        // receiveResult hands the activity the result as if the started screen had returned it;
        // the idle lets it be handled before the asserts.
        shadowOf(a).receiveResult(asked.intent, 3354, Intent().putExtra("SCREEN_PASSWORD", "2468"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2468", pin())
        assertEquals(View.VISIBLE, a.binding.lockSettingLayout.visibility)
        a.binding.lockSettingLayout.performClick()
        // With the lock on, tapping the settings row opens the PIN screen again.
        assertEquals(ScreenPasswordSettingActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
        a.binding.clyScreenLock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", pin())
        assertEquals(View.GONE, a.binding.lockSettingLayout.visibility)
    }

}
