/*
 * Turns the result of an auth unlink request made from the restore screen into an AuthStatus and
 * resumes the waiting coroutine with it. On failure, it logs the exception message under the
 * activity's class name first.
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
import com.garnetix.app.android.highlighttodo.activity.RestoreActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RestoreUnlinkCallback(
    private val activity: RestoreActivity,
    private val continuation: Continuation<AuthStatus>
) : MyAuth.AuthListener {

    override fun onSuccess() {
        continuation.resume(AuthStatus.SUCCESS)
    }

    override fun onFailure(task: Task<AuthResult>) {
        val e = task.exception
        Log.i("${activity.localClassName}(unlink)", e?.message.orEmpty())
        // Order matters. The specific auth exceptions are checked before FirebaseAuthException,
        // which turns any other auth error into INCORRECT_PASSWORD. A null exception falls through
        // to FAILURE. Each listener call resumes the continuation exactly once.
        when {
            e is FirebaseNetworkException -> continuation.resume(AuthStatus.NETWORK_ERROR)
            e is FirebaseAuthInvalidUserException -> continuation.resume(AuthStatus.INVALID_USER)
            e is FirebaseAuthRecentLoginRequiredException -> continuation.resume(AuthStatus.LOGIN_REQUIRED)
            e is FirebaseAuthException -> continuation.resume(AuthStatus.INCORRECT_PASSWORD)
            e is FirebaseTooManyRequestsException -> continuation.resume(AuthStatus.TOO_MANY_AUTH)
            else -> continuation.resume(AuthStatus.FAILURE)
        }
    }
}
