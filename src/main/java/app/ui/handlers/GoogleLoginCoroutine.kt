/*
 * Signs the user in with Google by asking Credential Manager for a Google ID token credential,
 * passing it to LoginActivity.signInWithGoogle and waiting for the AuthStatus it reports. On
 * success the account id and token are stored as JSON in the master preferences and the activity
 * finishes with result 7972. A credential of the wrong kind closes the screen. A failed request, a
 * network error, an unparsable token or a rejected sign-in each show a confirm dialog, and action
 * codes 4554 and 5979 tell the last two apart.
 */
package app.ui.handlers

import android.os.Bundle
import android.util.Log
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import app.main.AuthStatus
import app.main.MyAuth
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.gson.Gson
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.LoginActivity
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import com.garnetix.app.android.highlighttodo.util.MyFirebase.GoogleAccount
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoogleLoginCoroutine(private val activity: LoginActivity) {

    /**
     * Asks Credential Manager for the credential and returns it from the response.
     */
    private class GoogleCredentialRequestCoroutine(private val activity: LoginActivity, private val request: GetCredentialRequest) {
        suspend fun run(): Credential = CredentialManager.create(activity).getCredential(activity, request).credential
    }

    /**
     * Only the credential request moves to Dispatchers.IO; the dialog, preference and finish calls
     * run on the caller's context.
     */
    suspend fun run() {
        val googleIdOption: GetSignInWithGoogleOption =
            GetSignInWithGoogleOption.Builder(activity.getString(R.string.default_web_client_id)).build()
        // The request offers only the Sign in with Google option, built with the client id from
        // the default_web_client_id resource.
        val credentialRequest = GetCredentialRequest(listOf(googleIdOption))

        // A failed or cancelled request (no provider, no account, user cancel) shows the failure
        // message and leaves the screen open.
        val response = try {
            withContext(Dispatchers.IO) {
                GoogleCredentialRequestCoroutine(activity, credentialRequest).run()
            }
        } catch (e: GetCredentialException) {
            Log.i("${activity.localClassName}(googleLogin)", e.message.toString())
            activity.showConfirmDialog(Bundle().apply {
                putString("MESSAGE", activity.getString(R.string.google_login_failure_msg))
            })
            return
        }

        // Any credential that is not a Google ID token closes the login screen without a result or
        // a message.
        if (response !is CustomCredential || response.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            activity.dismissLoadingDialog()
            activity.finish()
            return
        }

        try {
            // The loading dialog covers token parsing and the sign-in wait; both the normal path
            // and the parse failure dismiss it before anything else is shown.
            activity.showLoadingDialog()
            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(response.data)
            // Suspends until signInWithGoogle resumes the continuation with an AuthStatus; if it
            // is never resumed, this call never returns.
            val status = suspendCoroutine<AuthStatus> { continuation ->
                LoginActivity.signInWithGoogle(activity, googleIdTokenCredential, continuation)
            }
            activity.dismissLoadingDialog()
            when (status) {
                AuthStatus.SUCCESS -> {
                    // The account id and ID token are saved as JSON under GOOGLE_ACCOUNT; commit
                    // writes synchronously, before the activity finishes.
                    val googleAccount = GoogleAccount(googleIdTokenCredential.id, googleIdTokenCredential.idToken)
                    val json = Gson().toJson(googleAccount)
                    val editor = MasterPreference.masterPref.edit()
                    editor.putString("GOOGLE_ACCOUNT", json)
                    editor.commit()
                    activity.setResult(7972)
                    activity.finish()
                    return
                }
                // No ACTION is set, so this dialog carries only the network message and the screen
                // stays open.
                AuthStatus.NETWORK_ERROR -> {
                    activity.run {
                        val args = Bundle().apply {
                            putString("MESSAGE", getString(R.string.network_error_msg))
                        }
                        showConfirmDialog(args)
                    }
                    return
                }
                AuthStatus.LOGIN_FAILURE -> {
                    // Signs out of Google first, then drops out of the try to the failure dialog
                    // below.
                    MyAuth.instance.googleLogout(activity)
                }
                else -> return
            }
        } catch (e: GoogleIdTokenParsingException) {
            Log.i("${activity.localClassName}(googleLogin)", e.message.toString())
            activity.dismissLoadingDialog()
            activity.run {
                val args = Bundle().apply {
                    // Action 4554 marks a token that could not be parsed, distinct from 5979 for a
                    // rejected sign-in.
                    putInt("ACTION", 4554)
                    putString("MESSAGE", getString(R.string.google_login_failure_msg))
                }
                showConfirmDialog(args)
            }
            return
        }
        // Reached only after LOGIN_FAILURE; every other branch returns earlier.
        activity.run {
            val args = Bundle().apply {
                putInt("ACTION", 5979)
                putString("MESSAGE", getString(R.string.google_login_failure_msg))
            }
            showConfirmDialog(args)
        }
    }
}
