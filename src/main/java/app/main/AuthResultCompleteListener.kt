/*
 * Adapts a MyAuth.AuthListener to a Firebase auth task: a successful task calls onSuccess, and any
 * other outcome passes the task to onFailure.
 */
package app.main

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult

class AuthResultCompleteListener(private val listener: MyAuth.AuthListener)
    : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) listener.onSuccess() else listener.onFailure(task)
    }
}
