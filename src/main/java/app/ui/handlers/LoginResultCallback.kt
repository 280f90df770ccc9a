/*
 * Turns Firebase sign-in results into an AuthStatus for a suspended coroutine. Success resumes
 * with SUCCESS. A failure is logged and resumes with NETWORK_ERROR for network exceptions and
 * LOGIN_FAILURE otherwise.
 */
package app.ui.handlers

import android.util.Log
import app.main.AuthStatus
import app.main.MyAuth
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.AuthResult
import com.garnetix.app.android.highlighttodo.activity.LoginActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LoginResultCallback(private val activity: LoginActivity, private val continuation: Continuation<AuthStatus>): MyAuth.AuthListener {
    override fun onSuccess() {
        continuation.resume(AuthStatus.SUCCESS)
    }

    override fun onFailure(task: Task<AuthResult>) {
        val exception = task.exception
        // Logs at info level, tagged with the activity name plus (firebaseAuth), and uses an empty
        // message when the task has no exception message.
        Log.i(
            "${activity.localClassName}(firebaseAuth)",
            exception?.message?:""
        )
        if (exception is FirebaseNetworkException) {
            continuation.resume(AuthStatus.NETWORK_ERROR)
        } else {
            continuation.resume(AuthStatus.LOGIN_FAILURE)
        }
    }

}
