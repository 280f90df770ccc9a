/*
 * Signs the current user in again by email with the given callback code, then turns the resulting
 * AuthStatus into feedback on a BackUpActivity. run shows a loading dialog and awaits the private
 * BackupCallbackCoroutine on the IO dispatcher. It then branches on the status ordinal: one case
 * goes on to a Drive file check, and the others dismiss the dialog, most of them showing a confirm
 * message. The scope passed to run is cancelled after any branch.
 */
package app.ui.handlers

import android.os.Bundle
import app.main.AuthStatus
import app.main.MyAuth
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.BackUpActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class BackupCoroutine(
    private val activity: BackUpActivity,
    private val callbackCode: String
) {
    suspend fun run(scope: CoroutineScope) {
        activity.showLoadingDialog()
        // The coroutine suspends until AccountUnlinkCallback resumes the continuation, and the
        // sign-in call starts off the main thread.
        val status = withContext(Dispatchers.IO) {
            BackupCallbackCoroutine(activity, callbackCode)()
        }
        // Branches follow the declaration order of AuthStatus
        when (status.ordinal) {
            // Only this branch leaves the loading dialog open here, and driveFileCheck also runs
            // on the IO dispatcher.
            0 -> {
                withContext(Dispatchers.IO) {
                    BackUpActivity.driveFileCheck(activity)
                }
            }
            1 -> {
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.unlink_failure_msg)
                val bundle = Bundle().apply {
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(bundle)
            }
            2 -> {
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.network_error_msg)
                val bundle = Bundle().apply {
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(bundle)
            }
            4 -> {
                // In this branch and the next two, googleLogout is called before the confirm
                // dialog, and the bundle also carries ACTION 5979.
                MyAuth.instance.googleLogout(activity)
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.invalid_user_msg)
                val bundle = Bundle().apply {
                    putInt("ACTION", 5979)
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(bundle)
            }
            5 -> {
                MyAuth.instance.googleLogout(activity)
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.login_session_expired_msg)
                val bundle = Bundle().apply {
                    putInt("ACTION", 5979)
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(bundle)
            }
            6 -> {
                MyAuth.instance.googleLogout(activity)
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.too_many_auth_msg)
                val bundle = Bundle().apply {
                    putInt("ACTION", 5979)
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(bundle)
            }
            7 -> {
                activity.dismissLoadingDialog()
                val message = activity.getString(R.string.incorrect_password_msg)
                val bundle = Bundle().apply {
                    putString("MESSAGE", message)
                }
                activity.showConfirmDialog(bundle)
            }
            else -> {
                // Ordinal 3 and any ordinal above 7 end here, with the loading dialog dismissed
                // and no message shown.
                activity.dismissLoadingDialog()
            }
        }
        // This runs after every branch, so the caller's scope and any other work in it are
        // cancelled even when the check succeeds.
        scope.cancel()
    }

    private class BackupCallbackCoroutine(
        private val activity: BackUpActivity,
        private val callbackCode: String
    ) {
        /**
         * suspendCoroutine needs the callback to resume the continuation exactly once: a second
         * resume throws IllegalStateException, and none leaves run suspended. It needs a current
         * user with a non-null email, or the !! throws NullPointerException.
         */
        suspend operator fun invoke() = suspendCoroutine<AuthStatus> { continuation ->
            MyAuth.instance
                .signInWithEmail(
                    MyAuth.instance.currentUser2!!.email!!,
                    callbackCode,
                    AccountUnlinkCallback(activity, continuation)
                )
        }
    }
}
