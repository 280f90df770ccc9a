/*
 * Waits 100 ms, then ends the lock screen with result code 3346.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.LockActivity
import kotlinx.coroutines.delay

suspend fun lockFinishCoroutine(
    activity: LockActivity
) {
    delay(100)
    activity.setResult(3346)
    activity.finish()
}
