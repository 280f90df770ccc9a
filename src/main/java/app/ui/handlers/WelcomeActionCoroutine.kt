/*
 * Records the first visit through the welcome activity, then cancels the caller's scope so nothing
 * else runs in it.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WelcomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class WelcomeActionCoroutine(private val activity: WelcomeActivity) {

    suspend fun run(scope: CoroutineScope) {
        activity.recordFirstVisit()
        scope.cancel() // 结束协程
    }
}
