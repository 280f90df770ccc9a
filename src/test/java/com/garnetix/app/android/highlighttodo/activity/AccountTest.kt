/*
 * Tests the password screens on top of a Google sign-in made by googleUser. Setting a password
 * links an email provider to the user. Changing it from settings checks the confirmation and then
 * the old password. Backup checks the password and signs out after repeated failures. Each step
 * clicks a button, waits for the MessageDialog, compares its text with a string resource and
 * answers it before the next step.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.widget.EditText
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCredentialService::class])
class AccountTest {

    @Test
    fun setPasswordLinksAnEmailPasswordToTheGoogleAccount() {
        // No password is passed, so the screen starts from an account with Google as its only
        // provider.
        val user = googleUser("set@example.com")
        val a = Robolectric.buildActivity(PasswordSettingActivity::class.java).setup().get()
        assertEquals("set@example.com", a.findViewById<android.widget.TextView>(R.id.tv_email).text.toString())
        a.findViewById<EditText>(R.id.et_pw1).setText("123456")
        a.findViewById<EditText>(R.id.et_pw2).setText("123456")
        a.findViewById<android.view.View>(R.id.btn_pw_setting).performClick()
        waitFor { a.message() != null }
        assertEquals(a.getString(R.string.pw_setting_success_msg), a.messageText())
        // The linked email credential shows up in providerData with provider id password.
        assertTrue(user.providerData.any { it.providerId == "password" })
        a.answerMessage()
        assertTrue(a.isFinishing)
    }

    @Test
    fun changePasswordFromSettingsNeedsTheOldOneThenReturns5648() {
        googleUser("change@example.com", "111111")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.tv_change_password).performClick()
        // The settings row only starts ChangePasswordActivity, and the test builds that activity
        // itself from the recorded intent.
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, opened.component!!.className)
        val a = Robolectric.buildActivity(ChangePasswordActivity::class.java, opened).setup().get()
        a.findViewById<EditText>(R.id.et_old_pw).setText("999999")
        a.findViewById<EditText>(R.id.et_pw1).setText("222222")
        // Here the old password (999999 against 111111) and the confirmation are both wrong, yet
        // the change-failure message comes back, so the mismatch is reported first.
        a.findViewById<EditText>(R.id.et_pw2).setText("333333")
        a.findViewById<android.view.View>(R.id.btn_change).performClick()
        waitFor { a.message() != null }
        assertEquals(a.getString(R.string.pw_change_failure_msg), a.messageText())
        a.answerMessage()
        // With the pair now matching, the wrong old password is what gets reported.
        a.findViewById<EditText>(R.id.et_pw2).setText("222222")
        a.findViewById<android.view.View>(R.id.btn_change).performClick()
        waitFor { a.message() != null }
        assertEquals(a.getString(R.string.incorrect_password_msg), a.messageText())
        a.answerMessage()
        a.findViewById<EditText>(R.id.et_old_pw).setText("111111")
        a.findViewById<android.view.View>(R.id.btn_change).performClick()
        waitFor { a.message() != null }
        a.answerMessage()
        assertEquals(5648, shadowOf(a).resultCode)
        // isSuccessful is read without waiting, so these sign-ins must have completed by the time
        // the call returns. The new password works and the old one no longer does.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("change@example.com", "222222").isSuccessful)
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("change@example.com", "111111").isSuccessful)
    }

    /**
     * Each attempt builds a fresh BackUpActivity, so the failure count that leads to the block
     * must persist across activities.
     */
    private fun backUp(password: String): BackUpActivity {
        val a = Robolectric.buildActivity(BackUpActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.et_pw).setText(password)
        a.findViewById<android.view.View>(R.id.btn_backup).performClick()
        waitFor { a.message() != null }
        return a
    }

    @Test
    fun backupRefusesAWrongPasswordAndLogsOutAfterTooManyAttempts() {
        googleUser("many@example.com", "123456")
        val a = backUp("654321")
        assertEquals(a.getString(R.string.incorrect_password_msg), a.messageText())
        // That makes five wrong tries in all. The sixth is refused with the too-many message even
        // though its password is right, and it clears the stored account.
        repeat(4) { backUp("654321") }
        val blocked = backUp("123456")
        assertEquals(blocked.getString(R.string.too_many_auth_msg), blocked.messageText())
        assertEquals("", MasterPreference.loadGoogleAccount().email)
        blocked.answerMessage()
        assertEquals(6342, shadowOf(blocked).resultCode)
    }
}
