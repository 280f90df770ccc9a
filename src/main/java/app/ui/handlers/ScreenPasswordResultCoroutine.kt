/*
 * Joins the entered digits with no separator, so 1, 2, 3, 4 give "1234". After a 100 ms wait it
 * returns the string under SCREEN_PASSWORD with result code 3354 and finishes the activity.
 */
package app.ui.handlers

import android.content.Intent
import com.garnetix.app.android.highlighttodo.activity.ScreenPasswordSettingActivity
import kotlinx.coroutines.delay

class ScreenPasswordResultCoroutine(
    private val digits: IntArray,
    private val activity: ScreenPasswordSettingActivity
) {

    suspend fun run() {
        val screenPassword = digits.joinToString("")
        delay(100)
        val intent = Intent().apply {
            putExtra("SCREEN_PASSWORD", screenPassword)
        }
        activity.setResult(3354, intent)
        activity.finish()
    }
}
