/*
 * Lets a signed-in user change the account password by typing the old one once and the new one
 * twice. The change button first compares the two new entries locally. It then re-authenticates
 * with the stored email and old password, and only on success asks the user object to update its
 * password. Every outcome is reported through a message dialog. onMessageResult reads the ACTION
 * put in that dialog's bundle to decide whether to close the screen and report success.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ChangePasswordBinding
import app.ui.handlers.DialogHostActivity
import app.main.MyAuth
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.garnetix.app.android.highlighttodo.R
import androidx.viewbinding.ViewBindings
import android.view.View

class ChangePasswordActivity : DialogHostActivity() {

    val binding: ChangePasswordBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_change_password, null, false)
        // Required child views are looked up in order; the first missing one aborts the binding
        var id = R.id.btn_change
        run {
            val btnChange = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run
            id = R.id.et_old_pw
            val etOldPw = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: return@run
            id = R.id.et_pw1
            val etPw1 = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: return@run
            id = R.id.et_pw2
            val etPw2 = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: return@run
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.tv_guide
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tv_warning
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            // The guide and warning texts must exist but are not kept in the binding.
            return@lazy ChangePasswordBinding(view as LinearLayout, btnChange, etOldPw, etPw1, etPw2, ivBack)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnChange.setOnClickListener {
            // Mismatched new entries stop here, before any sign-in request is made.
            if (binding.etPw1.text.toString() != binding.etPw2.text.toString()) {
                showConfirmDialog(Bundle().apply { putString("MESSAGE", getString(R.string.pw_change_failure_msg)) })
                return@setOnClickListener
            }
            // The old password signs in again; the new one replaces it only after that succeeds.
            val user = MyAuth.instance.currentUser2!!
            // Both !! assertions require a current user with an email; without one, the click
            // throws.
            MyAuth.instance.signInWithEmail(user.email!!, binding.etOldPw.text.toString(), object : MyAuth.AuthListener {
                override fun onSuccess() {
                    // The new password is read from the field when sign-in completes, not when the
                    // button was pressed.
                    user.updatePassword(binding.etPw1.text.toString()).addOnCompleteListener { task ->
                        showConfirmDialog(Bundle().apply {
                            // The ACTION code travels with the dialog, so onMessageResult can tell
                            // success from failure after the user dismisses it.
                            putInt("ACTION", if (task.isSuccessful) 5648 else 4554)
                            putString("MESSAGE", getString(if (task.isSuccessful) R.string.pw_change_success_msg else R.string.pw_change_failure_msg))
                        })
                    }
                }

                override fun onFailure(task: Task<AuthResult>) {
                    // This message carries no ACTION, so dismissing it leaves the screen open for
                    // another try.
                    showConfirmDialog(Bundle().apply { putString("MESSAGE", getString(R.string.incorrect_password_msg)) })
                }
            })
        }
    }

    override fun onMessageResult(bundle: Bundle) {
        super.onMessageResult(bundle)

        // getInt yields 0 for bundles without ACTION, which matches neither branch.
        when (bundle.getInt("ACTION")) {
            5648 -> {
                // Success is the only path that sets a result before closing.
                setResult(5648)
                finish()
            }
            4554 -> {
                finish()
            }
        }
    }
}
