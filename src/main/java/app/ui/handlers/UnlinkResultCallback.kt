/*
 * Receives the outcome of an auth request and resumes a waiting coroutine with a matching
 * AuthStatus. Success maps to SUCCESS, and a failure is logged and then mapped by its exception
 * type.
 */
package app.ui.handlers

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.garnetix.app.android.highlighttodo.activity.PasswordSettingActivity
import app.main.AuthStatus
import app.main.MyAuth
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UnlinkResultCallback(
    private val continuation: Continuation<AuthStatus>,
    private val activity: PasswordSettingActivity
) : MyAuth.AuthListener {
    override fun onSuccess() {
        continuation.resume(AuthStatus.SUCCESS)
    }

    override fun onFailure(task: Task<AuthResult>) {
        val exception = task.exception
        // The log tag joins the activity's local class name with (unlink), and a missing exception
        // or message logs an empty string.
        Log.i(
            "${activity.localClassName}(unlink)",
            exception?.message ?: ""
        )
        // A null exception, or any exception type not listed here, resolves to FAILURE.
        when (exception) {
            is FirebaseNetworkException -> {
                continuation.resume(AuthStatus.NETWORK_ERROR)
            }
            is FirebaseAuthInvalidUserException -> {
                continuation.resume(
                    AuthStatus.INVALID_USER
                )
            }
            is FirebaseAuthRecentLoginRequiredException -> {
                continuation.resume(
                    AuthStatus.LOGIN_REQUIRED
                )
            }
            else -> {
                continuation.resume(AuthStatus.FAILURE)
            }
        }
    }
}
