/*
 * Holds shared pieces for the account tests. Shadows answer platform credential requests and Play
 * services OAuth token requests. googleUser signs a Google user into FirebaseAuth and writes the
 * matching account preference. The FragmentActivity extensions find, read and answer the newest
 * MessageDialog, which is how the tests wait for and move past each step.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.Looper
import android.os.OutcomeReceiver
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import com.garnetix.app.android.highlighttodo.util.MyFirebase
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.Gson
import dialog.MessageDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Base64
import java.util.concurrent.Executor

/**
 * The device's credential service, which Robolectric lacks: clearing succeeds; a request gets [credential]
 * (what the Google account picker would hand back) or, without one, is cancelled by the user.
 */
@Implements(CredentialManager::class, minSdk = 34)
class ShadowCredentialService {
    /**
     * This is shared across instances and tests, so whoever sets it has to clear it, or later
     * requests keep succeeding.
     */
    companion object { var credential: android.credentials.Credential? = null }

    /**
     * Success is delivered through the caller's executor rather than inline.
     */
    @Implementation
    fun clearCredentialState(r: ClearCredentialStateRequest, c: CancellationSignal?, e: Executor,
                             cb: OutcomeReceiver<Void?, ClearCredentialStateException>) = e.execute { cb.onResult(null) }

    @Implementation
    fun getCredential(ctx: android.content.Context, r: GetCredentialRequest, c: CancellationSignal?, e: Executor,
                      cb: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) =
        e.execute {
            // A set credential comes back as the response; with null the callback gets a
            // TYPE_USER_CANCELED error.
            credential?.let { cb.onResult(GetCredentialResponse(it)) }
                ?: cb.onError(GetCredentialException(GetCredentialException.TYPE_USER_CANCELED, "cancelled"))
        }
}

/** The host's part: the OAuth token Play services would give GoogleAccountCredential for the signed-in account. */
@Implements(GoogleAuthUtil::class)
class AccountTokenOnDevice {
    companion object {
        @JvmStatic @Implementation
        fun getToken(context: android.content.Context, accountName: String, scope: String): String = "token-of-$accountName"
    }
}

/** A Google sign-in as LoginActivity stores it, with the 6-digit password linked when given. */
fun googleUser(email: String, password: String? = null): FirebaseUser {
    // Subject and email are both the given email, encoded as the middle segment of the ID token.
    val claims = Base64.getUrlEncoder().encodeToString("""{"sub":"$email","email":"$email"}""".toByteArray())
    // The returned task is not awaited, so the next line relies on currentUser being set by the
    // time the call returns.
    FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h.$claims.s", null))
    val user = FirebaseAuth.getInstance().currentUser!!
    // Linking is not awaited either, so checks that use the password rely on it having taken
    // effect.
    if (password != null) user.linkWithCredential(EmailAuthProvider.getCredential(email, password))
    // commit writes the GOOGLE_ACCOUNT JSON synchronously, so it is stored before the activity
    // under test is built.
    MasterPreference.masterPref.edit().putString("GOOGLE_ACCOUNT", Gson().toJson(MyFirebase.GoogleAccount(email, "t"))).commit()
    return user
}

/**
 * Returns the newest attached MessageDialog, or null. A wait on message() != null only waits for a
 * new dialog if the previous one was answered.
 */
fun FragmentActivity.message(): MessageDialog? =
    supportFragmentManager.fragments.filterIsInstance<MessageDialog>().lastOrNull()

/**
 * The text is read from the MESSAGE argument rather than the views, so it is available before the
 * dialog's view exists.
 */
fun FragmentActivity.messageText(): String? = message()?.arguments?.getString("MESSAGE")

fun FragmentActivity.answerMessage() {
    // This needs an open message with a created view, or !! or requireView throws. Idling
    // afterwards lets the OK handling and the dismissal run.
    message()!!.requireView().findViewById<TextView>(R.id.tv_ok_btn).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
