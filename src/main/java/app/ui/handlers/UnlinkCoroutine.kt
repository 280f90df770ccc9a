/*
 * Runs the account unlink flow: shows a loading dialog, waits for the deletion result off the main
 * thread, then dismisses the dialog and shows a message chosen by the returned AuthStatus.
 * Success, invalid user and expired login also sign out of Google and add ACTION 5979 to the
 * dialog arguments. Failure and network error show only a message. The scope passed in is
 * cancelled once a result has been handled.
 */
package app.ui.handlers

import android.os.Bundle
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.SettingActivity
import app.main.AuthStatus
import app.main.MyAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class UnlinkCoroutine(private val activity: SettingActivity) {
    suspend fun unlink(coroutineScope: CoroutineScope) {
        activity.showLoadingDialog()
        // Only the wait moves to the IO dispatcher. withContext returns to the caller's context,
        // so the dialogs below run wherever the caller runs.
        val result = withContext(Dispatchers.IO) {
            UnlinkAwaiter(activity).await()
        }
        when (result) {
            AuthStatus.SUCCESS -> {
                MyAuth.instance.googleLogout(activity)
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.unlink_success_msg)
                val args = Bundle().apply {
                    putInt("ACTION", 5979)
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(args)
            }
            AuthStatus.FAILURE -> {
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.unlink_failure_msg)
                val args = Bundle().apply {
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(args)
            }
            AuthStatus.NETWORK_ERROR -> {
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.network_error_msg)
                val args = Bundle().apply {
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(args)
            }
            AuthStatus.INVALID_USER -> {
                MyAuth.instance.googleLogout(activity)
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.invalid_user_msg)
                val args = Bundle().apply {
                    putInt("ACTION", 5979)
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(args)
            }
            AuthStatus.LOGIN_REQUIRED -> {
                MyAuth.instance.googleLogout(activity)
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.login_session_expired_msg)
                val args = Bundle().apply {
                    putInt("ACTION", 5979)
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(args)
            }
            else -> {
                activity.dismissLoadingDialog()
            }
        }
        // This ends the scope the caller launched unlink in, so nothing else started in that scope
        // keeps running afterwards.
        coroutineScope.cancel()
    }
}
