/*
 * Turns account-deletion callbacks into an AuthStatus for a suspended coroutine. Failures are
 * logged, then mapped to NETWORK_ERROR, to LOGIN_REQUIRED when Firebase asks for a recent sign-in,
 * or to FAILURE. A missing user gives INVALID_USER.
 */
package app.ui.handlers

import android.util.Log
import app.main.AuthStatus
import app.main.MyAuth
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.garnetix.app.android.highlighttodo.activity.SettingActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UnlinkCallback(private val activity: SettingActivity, private val continuation: Continuation<AuthStatus>): MyAuth.DeleteAccountListener {
    override fun onDeleteSuccess() {
        continuation.resume(AuthStatus.SUCCESS)
    }

    override fun onDeleteFailure(task: Task<Void>) {
        val exception = task.exception
        Log.i(
            "${activity.localClassName}(unlink)",
            exception?.message?:""
        )
        // Network errors are checked before the recent-login case; any other exception, or none at
        // all, falls through to FAILURE.
        if (exception is FirebaseNetworkException) {
            continuation.resume(AuthStatus.NETWORK_ERROR)
        } else if (exception is FirebaseAuthRecentLoginRequiredException) {
            continuation.resume(AuthStatus.LOGIN_REQUIRED)
        } else {
            continuation.resume(AuthStatus.FAILURE)
        }
    }

    override fun onNoUser() {
        // With no user, resumes with INVALID_USER and logs nothing.
        continuation.resume(AuthStatus.INVALID_USER)
    }

}
