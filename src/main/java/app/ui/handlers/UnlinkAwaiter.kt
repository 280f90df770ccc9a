/*
 * Suspends until the account deletion request reports back, returning the AuthStatus the callback
 * resumes the coroutine with.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.SettingActivity
import app.main.AuthStatus
import app.main.MyAuth
import kotlin.coroutines.suspendCoroutine

class UnlinkAwaiter(private val activity: SettingActivity) {
    suspend fun await(): AuthStatus {
        return suspendCoroutine { cont ->
            MyAuth.instance.deleteAccount(UnlinkCallback(activity, cont))
        }
    }
}
