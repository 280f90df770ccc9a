package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import dialog.ActionDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64

/** Screens whose buttons go through ActionClickListener. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCredentialService::class])
class AccountDispatcherTest {

    @Test
    fun googleSignInStoresTheAccountAndReturns7972() {
        val claims = Base64.getUrlEncoder().encodeToString("""{"sub":"g1","email":"g@example.com"}""".toByteArray())
        val google = GoogleIdTokenCredential.Builder().setId("g@example.com").setIdToken("h.$claims.s").build()
        ShadowCredentialService.credential = android.credentials.Credential(google.type, google.data)
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // SignInButton hands its listener to the inner button it draws.
        a.findViewById<android.view.ViewGroup>(R.id.btn_google_login).getChildAt(0).performClick()
        waitFor { a.isFinishing }
        ShadowCredentialService.credential = null
        assertEquals(7972, shadowOf(a).resultCode)
        assertEquals("g@example.com", MasterPreference.loadGoogleAccount().email)
        assertEquals("g@example.com", FirebaseAuth.getInstance().currentUser!!.email)
    }

    @Test
    fun aCancelledGoogleSignInShowsTheFailureMessage() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // SignInButton hands its listener to the inner button it draws.
        a.findViewById<android.view.ViewGroup>(R.id.btn_google_login).getChildAt(0).performClick()
        waitFor { a.message() != null }
        assertEquals(a.getString(R.string.google_login_failure_msg), a.messageText())
    }

    @Test
    fun unlinkNeedsSixDigitsThenDeletesTheAccount() {
        googleUser("unlink@example.com", "123456")
        val a = Robolectric.buildActivity(UnlinkActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.et_pw).setText("12345")
        a.findViewById<android.view.View>(R.id.btn_unlink).performClick()
        waitFor { a.message() != null }
        assertEquals(a.getString(R.string.pw_is_need_6digits_msg), a.messageText())
        a.answerMessage()
        a.findViewById<EditText>(R.id.et_pw).setText("123456")
        a.findViewById<android.view.View>(R.id.btn_unlink).performClick()
        waitFor { a.supportFragmentManager.fragments.any { it is ActionDialogFragment } }
        val alert = a.supportFragmentManager.fragments.filterIsInstance<ActionDialogFragment>().single()
        alert.requireView().findViewById<TextView>(R.id.tv_ok_btn).performClick()
        waitFor { a.message() != null }
        assertEquals(a.getString(R.string.unlink_success_msg), a.messageText())
        a.answerMessage()
        assertEquals(6342, shadowOf(a).resultCode)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("", MasterPreference.loadGoogleAccount().email)
    }

    @Test
    fun restoreRefusesAWrongPassword() {
        googleUser("restore@example.com", "123456")
        val a = Robolectric.buildActivity(RestoreActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.et_pw).setText("000000")
        a.findViewById<android.view.View>(R.id.btn_recovery).performClick()
        waitFor { a.message() != null }
        assertEquals(a.getString(R.string.incorrect_password_msg), a.messageText())
    }

    @Test
    fun restoredDatabaseIsClosedAndTheAppRestarts() {
        val a = Robolectric.buildActivity(RestoreActivity::class.java).setup().get()
        EventDB.getInstance(a).openHelper.writableDatabase
        a.showConfirmDialog(Bundle().apply { putInt("ACTION", 2134) })
        waitFor { a.message() != null }
        a.answerMessage()
        assertNull(EventDB.instance)
        val restart = shadowOf(a).nextStartedActivity
        assertEquals("${a.packageName}.activity.WelcomeActivity", restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
