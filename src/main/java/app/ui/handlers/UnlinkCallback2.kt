/*
 * Finishes account removal for the unlink screen. After a successful auth step it asks MyAuth to
 * delete the account and resumes the waiting coroutine with the outcome of the deletion. After a
 * failed auth step it maps the Firebase exception to an AuthStatus.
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
import com.garnetix.app.android.highlighttodo.activity.UnlinkActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UnlinkCallback2(private val continuation: Continuation<AuthStatus>, private val activity: UnlinkActivity) : MyAuth.AuthListener {

    override fun onSuccess() {
        // The continuation is resumed inside the delete listener, not here, so the caller stays
        // suspended until deletion reports back. Success gives SUCCESS, a logged failure always
        // gives FAILURE, and onNoUser gives INVALID_USER.
        MyAuth.instance.deleteAccount(object : MyAuth.DeleteAccountListener {
            override fun onDeleteSuccess() = continuation.resume(AuthStatus.SUCCESS)

            override fun onDeleteFailure(task: Task<Void>) {
                val e = task.exception
                Log.i("${activity.localClassName}(unlink)", e?.message.orEmpty())
                continuation.resume(AuthStatus.FAILURE)
            }

            override fun onNoUser() = continuation.resume(AuthStatus.INVALID_USER)
        })
    }

    override fun onFailure(task: Task<AuthResult>) {
        val e = task.exception
        Log.i("${activity.localClassName}(unlink)", e?.message.orEmpty())
        // The mapping matches the restore flow. Specific auth exceptions are checked before the
        // FirebaseAuthException catch-all, and anything else, including a null exception, becomes
        // FAILURE.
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
