/*
 * Adapts a Play Services task result to the auth listener: success calls onSuccess, and any
 * failure passes the whole task to onFailure.
 */
package app.ui.handlers

import app.main.MyAuth
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class AuthCompleteListener(private val authListener: MyAuth.AuthListener) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            authListener.onSuccess()
        } else {
            authListener.onFailure(task)
        }
    }
}
