/*
 * Sets a password on the signed-in account by linking an email credential, built from the
 * account's email and the entered password. A loading dialog shows until Firebase reports back.
 * The link callback is wrapped in suspendCoroutine, so run can branch on the resulting AuthStatus.
 * Every branch dismisses the loading dialog and cancels the caller's scope. Every named status
 * also shows a confirm dialog with a matching message.
 */
package app.ui.handlers

import android.os.Bundle
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseUser
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.PasswordSettingActivity
import app.main.AuthStatus
import app.main.MyAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PasswordSettingCoroutine(
  private val activity: PasswordSettingActivity, private val password: String
) {
  // Links an email/password credential to the signed-in account and waits for the result
  private suspend fun passwordLinkResult() = suspendCoroutine<AuthStatus> {
    val auth = MyAuth.instance
    // The continuation is resumed from the completion listener, which hands the status back to
    // run.
    val callback: (AuthStatus) -> Unit = { result -> it.resume(result) }
    // Both !! assume a signed-in user who has an email; otherwise this throws before any listener
    // is attached.
    val currentUser: FirebaseUser = auth.auth.currentUser!!
    val email = currentUser.email!!
    val credential: AuthCredential = EmailAuthProvider.getCredential(email, password)
    currentUser.linkWithCredential(credential)
      .addOnCompleteListener { task ->
        callback(if (task.isSuccessful) AuthStatus.SUCCESS else AuthStatus.PROCESS_FAILURE)
      }
  }

  suspend fun run(scope: CoroutineScope) {
    activity.showLoadingDialog()
    // The suspend point moves to IO, but the link call itself is asynchronous; run resumes on the
    // caller's context once withContext returns.
    when (withContext(Dispatchers.IO) { passwordLinkResult() }) {
      AuthStatus.INVALID_USER -> {
        // The Google session is logged out before the invalid-account message appears, and the
        // dialog carries ACTION 5979.
        MyAuth.instance.googleLogout(activity)
        activity.dismissLoadingDialog()
        val message = activity.getString(R.string.invalid_user_msg)
        val bundle = Bundle().apply {
          putInt("ACTION", 5979)
          putString("MESSAGE", message)
        }
        activity.showConfirmDialog(bundle)
        scope.cancel()
      }

      AuthStatus.LOGIN_REQUIRED -> {
        // An expired session is handled like an invalid user: logout, then a dialog with ACTION
        // 5979 and a different message.
        MyAuth.instance.googleLogout(activity)
        activity.dismissLoadingDialog()
        val message = activity.getString(R.string.login_session_expired_msg)
        val bundle = Bundle().apply {
          putInt("ACTION", 5979)
          putString("MESSAGE", message)
        }
        activity.showConfirmDialog(bundle)
        scope.cancel()
      }

      AuthStatus.PROCESS_FAILURE -> {
        activity.dismissLoadingDialog()
        val message = activity.getString(R.string.pw_setting_failure_msg)
        val bundle = Bundle().apply {
          // Failure and network errors put no ACTION in the bundle, only the message.
          putString("MESSAGE", message)
        }
        activity.showConfirmDialog(bundle)
        scope.cancel()
      }

      AuthStatus.SUCCESS -> {
        activity.dismissLoadingDialog()
        val message = activity.getString(R.string.pw_setting_success_msg)
        val bundle = Bundle().apply {
          // Success carries ACTION 4554, distinct from the 5979 used after logout.
          putInt("ACTION", 4554)
          putString("MESSAGE", message)
        }
        activity.showConfirmDialog(bundle)
        scope.cancel()
      }

      AuthStatus.NETWORK_ERROR -> {
        activity.dismissLoadingDialog()
        val message = activity.getString(R.string.network_error_msg)
        val bundle = Bundle().apply {
          putString("MESSAGE", message)
        }
        activity.showConfirmDialog(bundle)
        scope.cancel()
      }

      else -> {
        // Any other status closes the loading dialog without telling the user anything.
        activity.dismissLoadingDialog()
        scope.cancel()
      }
    }
  }
}
