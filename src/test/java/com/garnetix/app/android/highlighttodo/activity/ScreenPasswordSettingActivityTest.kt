/*
 * Exercises ScreenPasswordSettingActivity's enter-then-confirm PIN flow by clicking its number
 * views and idling the main looper after each click. A matching second entry finishes with result
 * code 3354 and the PIN in the SCREEN_PASSWORD extra. A different second entry shows the failure
 * guide and clears the saved selection without finishing.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Looper
import com.garnetix.app.android.highlighttodo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreenPasswordSettingActivityTest {

    private fun ScreenPasswordSettingActivity.type(vararg keys: Int) = keys.forEach {
        findViewById<android.view.View>(it).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The four keys 1 to 4, so a full entry types "1234", the value the first test reads back.
     */
    private val pin = intArrayOf(R.id.tv_number1, R.id.tv_number2, R.id.tv_number3, R.id.tv_number4)

    @Test
    fun samePinTwiceReturns3354WithThePin() {
        val a = Robolectric.buildActivity(ScreenPasswordSettingActivity::class.java).setup().get()
        a.type(*pin)
        assertEquals(a.getString(R.string.screen_password_check_guide), a.binding.guideText.text.toString())
        a.type(*pin)
        // Advances the looper clock by 200 ms so that delayed posts run before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(3354, shadowOf(a).resultCode)
        assertEquals("1234", shadowOf(a).resultIntent.getStringExtra("SCREEN_PASSWORD"))
    }

    @Test
    fun mismatchStartsOver() {
        val a = Robolectric.buildActivity(ScreenPasswordSettingActivity::class.java).setup().get()
        a.type(*pin)
        a.type(R.id.tv_number5, R.id.tv_number6, R.id.tv_number7, R.id.tv_number8)
        assertEquals(a.getString(R.string.screen_password_check_failure_guide), a.binding.guideText.text.toString())
        // After 400 ms of looper time the activity must still be open and the saved selection
        // empty, ready for a new first entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertFalse(a.isFinishing)
        assertEquals(0, a.viewModel.savedSelection.value!!.size)
    }
}
