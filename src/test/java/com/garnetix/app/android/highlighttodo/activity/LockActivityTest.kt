/*
 * Tests LockActivity's PIN pad with 2580 stored under SCREEN_PASSWORD in MasterPreference. type
 * clicks the given keys in order and idles the looper after each, so every key is handled before
 * the next. The tests then read the guide text, the entered digits held in viewModel.colors, the
 * finish state and the result code.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Looper
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LockActivityTest {

    private fun lock(): LockActivity {
        // commit writes synchronously, so the PIN is stored before the activity is created.
        MasterPreference.masterPref.edit().putString("SCREEN_PASSWORD", "2580").commit()
        return Robolectric.buildActivity(LockActivity::class.java).setup().get()
    }

    private fun LockActivity.type(vararg keys: Int) = keys.forEach {
        findViewById<android.view.View>(it).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rightPinUnlocksWith3346() {
        val a = lock()
        a.type(R.id.tv_number2, R.id.tv_number5, R.id.tv_number8, R.id.tv_number0)
        // 200 ms of looper time lets delayed work run; the right PIN must then finish the activity
        // with result code 3346.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(a.isFinishing)
        assertEquals(3346, shadowOf(a).resultCode)
    }

    @Test
    fun wrongPinGivesFeedbackAndClears() {
        val a = lock()
        a.type(R.id.tv_number2, R.id.tv_number5, R.id.tv_number8, R.id.tv_number9)
        assertEquals(a.getString(R.string.unlock_failure_guide), a.binding.guideText.text.toString())
        // After 400 ms the entry must be empty and the activity still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertFalse(a.isFinishing)
        assertEquals(0, a.viewModel.colors.value!!.size)
    }

    @Test
    fun backspaceRemovesOneDigit() {
        val a = lock()
        a.type(R.id.tv_number1, R.id.tv_number4, R.id.lly_backspace)
        // Typing 1 and 4 and then backspace leaves a single entry, listed as 1.
        assertEquals(listOf(1), a.viewModel.colors.value!!.toList())
    }
}
