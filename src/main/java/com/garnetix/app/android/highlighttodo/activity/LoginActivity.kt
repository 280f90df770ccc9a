/*
 * Sign-in screen with a Google sign-in button and a back icon that closes the screen. Button
 * clicks go to ActionClickListener with index 3. signInWithGoogle turns a Google ID token into a
 * Firebase credential and routes the completed task through AuthResultCompleteListener to
 * LoginResultCallback. Dialog results arrive in onMessageResult, which closes the screen, and
 * ACTION 5979 also sets result 6342.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.main.AuthResultCompleteListener
import app.main.AuthStatus
import app.main.MyAuth
import com.google.android.gms.common.SignInButton
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.GoogleAuthProvider
import com.garnetix.app.android.highlighttodo.R
import app.binding.SignInBinding
import kotlin.coroutines.Continuation
import app.ui.handlers.ActionClickListener
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.LoginResultCallback

class LoginActivity : DialogHostActivity() {
	private val binding by lazy {
		val view = layoutInflater.inflate(R.layout.activity_login, null, false)
		// Fails the way a generated view binding does when a required view is absent
		fun <T : View> required(id: Int): T = view.findViewById(id)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		val signInButton = required<SignInButton>(R.id.btn_google_login)
		val imageView = required<ImageView>(R.id.iv_back)
		// tv_guide is checked for presence only and is not kept in the binding.
		required<TextView>(R.id.tv_guide)
		SignInBinding(view as LinearLayout, signInButton, imageView)
	}
	override fun finish() {
		super.finish()
		// Runs after super.finish(), so each finish, including the ones from onMessageResult,
		// applies this transition.
		applyOpenTransition()
	}
	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		setContentView(binding.root)
		applyCloseTransition()
		with(binding) {
			signInButton.setOnClickListener(ActionClickListener(this@LoginActivity, 3))
			iconView.setOnClickListener {
				finish()
			}
		}
	}
	companion object {
		const val DEFAULT_VALUE = 0
		fun signInWithGoogle(
			activity: LoginActivity,
			googleIdTokenCredential: GoogleIdTokenCredential,
			l: Continuation<AuthStatus>
		) {
			// The credential carries only the ID token; the access token argument is null.
			MyAuth.instance.auth.signInWithCredential(
				GoogleAuthProvider.getCredential(
					googleIdTokenCredential.idToken,
					null
				)
			).addOnCompleteListener(
				AuthResultCompleteListener(
					LoginResultCallback(
						activity,
						l
					)
				)
			)
		}
	}
	override fun onMessageResult(bundle: Bundle) {
		super.onMessageResult(bundle)
		// getInt returns 0 when ACTION is absent, so neither branch runs and the screen stays
		// open.
		when(bundle.getInt("ACTION")) {
			4554 -> finish()
			5979 -> {
				setResult(6342)
				finish()
			}
		}
	}
}
