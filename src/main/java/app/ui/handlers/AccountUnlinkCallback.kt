/*
 * Turns the result of an account unlink request reported through MyAuth.AuthListener into an
 * AuthStatus and resumes the waiting caller's continuation with it. onSuccess resumes with
 * SUCCESS. onFailure logs the task's exception message under the activity's class name, then picks
 * a status by the exception's type. A null exception, or any unmatched type, ends in FAILURE. Each
 * callback resumes exactly once, and a continuation may be resumed only once, so one listener
 * serves one request.
 */
package app.ui.handlers

import android.util.Log
import app.main.AuthStatus
import app.main.MyAuth
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.garnetix.app.android.highlighttodo.activity.BackUpActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AccountUnlinkCallback(private val activity: BackUpActivity,
                            private val continuation: Continuation<AuthStatus>):
    MyAuth.AuthListener {

    override fun onSuccess() {
        continuation.resume(AuthStatus.SUCCESS)
    }

    override fun onFailure(task: Task<AuthResult>) {
        val e = task.exception
        Log.i(activity.localClassName + "(unlink)", e?.message ?: "")

        when(e) {
            is FirebaseNetworkException -> {
                continuation.resume(AuthStatus.NETWORK_ERROR)
            } is FirebaseAuthInvalidUserException -> {
                continuation.resume(AuthStatus.INVALID_USER)
            } is FirebaseAuthRecentLoginRequiredException -> {
                continuation.resume(AuthStatus.LOGIN_REQUIRED)
            } is FirebaseAuthException -> {
                continuation.resume(AuthStatus.INCORRECT_PASSWORD)
            } is FirebaseTooManyRequestsException -> {
                continuation.resume(AuthStatus.TOO_MANY_AUTH)
            } else -> {
                continuation.resume(AuthStatus.FAILURE)
            }
        }
    }
}
