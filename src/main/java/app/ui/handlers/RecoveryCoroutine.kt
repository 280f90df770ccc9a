/*
 * Signs the current user in again with the given code during restore, then acts on the result. run
 * shows a loading dialog and suspends on the IO dispatcher until RestoreUnlinkCallback resumes the
 * continuation with an AuthStatus. It then maps that status to a message dialog, a Google logout
 * with an exiting message, or, on success, the Drive file check. Every path except success
 * dismisses the loading dialog here.
 */
package app.ui.handlers

import android.os.Bundle
import app.main.AuthStatus
import app.main.MyAuth
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.RestoreActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine

class RecoveryCoroutine(private val activity: RestoreActivity, private val callbackCode: String) {
    suspend fun run() {
        activity.showLoadingDialog()
        val status = withContext(Dispatchers.IO) {
            // run stays suspended until the callback resumes the continuation. The !! calls throw
            // when there is no current user or the user has no email.
            suspendCoroutine { continuation ->
                MyAuth.instance.signInWithEmail(MyAuth.instance.currentUser2!!.email!!, callbackCode, RestoreUnlinkCallback(activity, continuation))
            }
        }
        when (status) {
            AuthStatus.INCORRECT_PASSWORD -> showMessage(R.string.incorrect_password_msg, false)
            // Invalid user, expired session and too many attempts all sign out of Google first and
            // show the exiting form of the message.
            AuthStatus.INVALID_USER -> {
                MyAuth.instance.googleLogout(activity)
                showMessage(R.string.invalid_user_msg, true)
            }
            AuthStatus.LOGIN_REQUIRED -> {
                MyAuth.instance.googleLogout(activity)
                showMessage(R.string.login_session_expired_msg, true)
            }
            AuthStatus.TOO_MANY_AUTH -> {
                MyAuth.instance.googleLogout(activity)
                showMessage(R.string.too_many_auth_msg, true)
            }
            AuthStatus.NETWORK_ERROR -> showMessage(R.string.network_error_msg, false)
            AuthStatus.FAILURE -> showMessage(R.string.unlink_failure_msg, false)
            // Success keeps the loading dialog open and suspends run until the Drive file check
            // returns on the IO dispatcher.
            AuthStatus.SUCCESS -> withContext(Dispatchers.IO) { RestoreDriveFileCheckCoroutine(activity).checkDriveFile() }

            else -> activity.dismissLoadingDialog()
        }
        // Ends the launching coroutine once the work is done
        coroutineContext.cancel()
    }

    private fun showMessage(messageId: Int, exit: Boolean) {
        activity.dismissLoadingDialog()
        val message = activity.getString(messageId)
        val args = Bundle()
        if (exit) {
            // Only exiting messages add ACTION; otherwise the bundle holds MESSAGE alone.
            args.putInt("ACTION", 5979)
        }
        args.putString("MESSAGE", message)
        activity.showConfirmDialog(args)
    }
}
