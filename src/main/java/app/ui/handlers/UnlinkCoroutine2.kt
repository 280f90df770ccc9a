/*
 * Runs account unlinking for UnlinkActivity. The scope lambda shows a loading dialog and calls
 * signInWithEmail with the current user's email and the given password on Dispatchers.IO. It then
 * maps the resulting AuthStatus to a message dialog. actualSuspend turns the callback-based
 * sign-in into a suspend call, and the coroutine stays suspended until UnlinkCallback2 resumes the
 * continuation. Every branch dismisses the loading dialog and ends by cancelling the scope it runs
 * in.
 */
package app.ui.handlers

import android.os.Bundle
import app.main.AuthStatus
import app.main.MyAuth
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.UnlinkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class UnlinkCoroutine2(
    activity: UnlinkActivity, password: String
) {

    /**
     * This has the type of a launch block, so initLambda runs with the builder's scope as
     * receiver. It is declared before activity and password, which works because the lambda reads
     * them only when invoked, after construction.
     */
    val scope: suspend CoroutineScope.() -> Unit = {
        initLambda()
    }

    private val activity: UnlinkActivity = activity
    private val password: String = password

    private suspend fun CoroutineScope.initLambda() {
        activity.showLoadingDialog()
        // Only the sign-in wait runs on Dispatchers.IO, while the dialogs are shown on the calling
        // context.
        when (withContext(Dispatchers.IO) { actualSuspend(activity, password) }) {
            AuthStatus.SUCCESS -> {
                // Success also signs out of Google and adds ACTION 5979 to the bundle, as do the
                // invalid-user, too-many-auth and login-required cases. The failure, network-error
                // and wrong-password dialogs carry only MESSAGE.
                MyAuth.instance.googleLogout(activity)
                activity.dismissLoadingDialog()
                val msg = activity.getString(R.string.unlink_success_msg)
                val bundle = Bundle()
                bundle.putInt("ACTION", 5979)
                bundle.putString("MESSAGE", msg)
                activity.showConfirmDialog(bundle)
                cancel()
            }

            AuthStatus.FAILURE -> {
                activity.dismissLoadingDialog()
                val msg = activity.getString(R.string.unlink_failure_msg)
                val bundle = Bundle()
                bundle.putString("MESSAGE", msg)
                activity.showConfirmDialog(bundle)
                cancel()
            }

            AuthStatus.NETWORK_ERROR -> {
                activity.dismissLoadingDialog()
                val msg = activity.getString(R.string.network_error_msg)
                val bundle = Bundle()
                bundle.putString("MESSAGE", msg)
                activity.showConfirmDialog(bundle)
                cancel()
            }

            AuthStatus.INCORRECT_PASSWORD -> {
                activity.dismissLoadingDialog()
                val msg = activity.getString(R.string.incorrect_password_msg)
                val bundle = Bundle()
                bundle.putString("MESSAGE", msg)
                activity.showConfirmDialog(bundle)
                cancel()
            }

            AuthStatus.INVALID_USER -> {
                MyAuth.instance.googleLogout(activity)
                activity.dismissLoadingDialog()
                val msg = activity.getString(R.string.invalid_user_msg)
                val bundle = Bundle()
                bundle.putInt("ACTION", 5979)
                bundle.putString("MESSAGE", msg)
                activity.showConfirmDialog(bundle)
                cancel()
            }

            AuthStatus.TOO_MANY_AUTH -> {
                MyAuth.instance.googleLogout(activity)
                activity.dismissLoadingDialog()
                val msg = activity.getString(R.string.too_many_auth_msg)
                val bundle = Bundle()
                bundle.putInt("ACTION", 5979)
                bundle.putString("MESSAGE", msg)
                activity.showConfirmDialog(bundle)
                cancel()
            }

            AuthStatus.LOGIN_REQUIRED -> {
                MyAuth.instance.googleLogout(activity)
                activity.dismissLoadingDialog()
                val msg = activity.getString(R.string.login_session_expired_msg)
                val bundle = Bundle()
                bundle.putInt("ACTION", 5979)
                bundle.putString("MESSAGE", msg)
                activity.showConfirmDialog(bundle)
                cancel()
            }

            else -> {
                activity.dismissLoadingDialog()
                cancel()
            }
        }
    }

    /**
     * Both currentUser2 and its email are asserted non-null, so a missing user throws before
     * sign-in starts. The callback must resume the continuation exactly once, since
     * suspendCoroutine throws on a second resume.
     */
    private suspend fun actualSuspend(activity: UnlinkActivity, password: String): AuthStatus =
        suspendCoroutine { continuation ->
            MyAuth.instance.signInWithEmail(
                MyAuth.instance.currentUser2!!.email!!,
                password,
                UnlinkCallback2(continuation, activity)
            )
        }
}
