/*
 * Runs SettingActivity under Robolectric and checks what its rows do: preferences written and
 * local broadcasts sent, screens and intents started, the contact mail, logout, and the
 * privacy-options row. open registers a receiver for three change actions on LocalBroadcastManager
 * before building the activity, and records each action into heard in arrival order. Clicks idle
 * the main looper, and dialogs are read as the last fragment in the fragment manager.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import dialog.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test sees only its own broadcasts.
     */
    private val heard = mutableListOf<String>()

    private fun open(): SettingActivity {
        val receiver = object : BroadcastReceiver() {
            // LocalBroadcastManager delivers through the main looper, which is why each click
            // idles it before heard is checked.
            override fun onReceive(c: Context, i: Intent) { heard += i.action!! }
        }
        val filter = IntentFilter().apply {
            listOf("START_DAY_CHANGED_ACTION", "LABEL_SWITCH_CHANGED_ACTION", "TASK_ORDER_CHANGED_ACTION").forEach(::addAction)
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, filter)
        return Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }

    private fun SettingActivity.click(v: View) { v.performClick(); shadowOf(Looper.getMainLooper()).idle() }
    private fun SettingActivity.dialogView() = (supportFragmentManager.fragments.last() as DialogFragment).requireView()
    /**
     * Lays the dialog's list out at 1000 x 2000 so that row i has a view holder before it is
     * clicked.
     */
    private fun SettingActivity.pickRow(list: Int, i: Int) {
        val rv = dialogView().findViewById<RecyclerView>(list)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        click(rv.findViewHolderForAdapterPosition(i)!!.itemView)
    }
    private val prefs get() = SharedPreferencesHolder.sharedPreferences

    @Test
    fun startDayLabelsAndTaskOrderAreSavedAndBroadcast() {
        val a = open()
        a.click(a.binding.clyStartDay)
        a.pickRow(R.id.rv_day, 0)
        // Row 0 of the start-day list stores 1 and shows Monday; 7 is only the fallback for a
        // missing key.
        assertEquals(1, prefs.getInt("START_DAY", 7))
        assertEquals("Monday", a.binding.tvStartDay.text.toString())
        a.click(a.binding.clyCategorySwitch)
        // The switch goes from its fallback of true when unset to false.
        assertEquals(false, prefs.getBoolean("IS_LABEL_SWITCH_ON", true))
        assertEquals(a.getString(R.string.switch_off), a.binding.tvCategorySwitch.text.toString())
        a.click(a.binding.clyTaskOrder)
        a.pickRow(R.id.rv_task_order, 1)
        // Row 1 of the task-order list stores 2; reading back the fallback 5 would mean nothing
        // was saved.
        assertEquals(2, prefs.getInt("TASK_ORDER", 5))
        // Exactly three broadcasts, one per change, in the order the changes were made.
        assertEquals(listOf("START_DAY_CHANGED_ACTION", "LABEL_SWITCH_CHANGED_ACTION", "TASK_ORDER_CHANGED_ACTION"), heard)
    }

    @Test
    fun rowsOpenTheirScreens() {
        val a = open()
        val rows = mapOf(a.binding.tvHelp to QuestionActivity::class, a.binding.tvMoreApps to RecommendedAppActivity::class,
            a.binding.tvTermsOfUse to TermsOfUseActivity::class, a.binding.tvPrivacyPolicy to PrivacyPolicyActivity::class,
            a.binding.tvLicense to LicenseActivity::class, a.findViewById<TextView>(R.id.tv_screen_lock) to LockSettingActivity::class)
        // nextStartedActivity removes the intent it returns, so each check sees the activity
        // started by that click.
        rows.forEach { (row, screen) ->
            a.click(row)
            assertEquals(screen.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
        a.click(a.binding.tvReview)
        // The review row opens this package's store page through a market URI.
        assertEquals("market://details?id=${a.packageName}", shadowOf(a).nextStartedActivity.dataString)
    }

    @Test
    fun contactMailsTheDeviceLinesOrSaysThereIsNoMailApp() {
        val a = open()
        a.click(a.binding.tvContact)
        // The contact row starts an intent that wraps the mail intent in EXTRA_INTENT, and that
        // inner intent is checked here.
        val mail = shadowOf(a).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:", mail.dataString)
        // The body includes the app_version string.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(a.getString(R.string.app_version)))
        // With checkActivities(true), Robolectric refuses to start an activity nothing resolves,
        // so the second tap finds no mail app and shows the not-found message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        a.click(a.binding.tvContact)
        assertEquals(a.getString(R.string.email_app_not_found_msg), a.dialogView().findViewById<TextView>(R.id.tv_msg).text.toString())
    }

    @Test
    @Config(shadows = [ShadowCredentialService::class])
    fun logoutAsksThenClearsTheAccount() {
        // The JSON holds an email and an idToken, so the activity opens with an account shown.
        MasterPreference.masterPref.edit().putString("GOOGLE_ACCOUNT", """{"email":"me@example.com","idToken":"t"}""").commit()
        val a = open()
        assertEquals(View.VISIBLE, a.binding.llyAccountSetting.visibility)
        assertEquals("me", a.binding.tvAccount.text.toString()) // SettingLoginStateObserver shows the name before "@"
        a.click(a.binding.tvLogout)
        assertEquals(a.getString(R.string.logout_msg), a.dialogView().findViewById<TextView>(R.id.tv_msg).text.toString())
        a.click(a.dialogView().findViewById(R.id.tv_ok_btn))
        // Logout completes asynchronously, so the test waits for the section to hide; the stored
        // account then reads back with an empty email.
        waitFor { a.binding.llyAccountSetting.visibility != View.VISIBLE }
        assertEquals("", MasterPreference.readGoogleAccount().email)
    }

    @Test
    fun privacyOptionsRowShowsWhereUmpRequiresItAndOpensTheForm() {
        // Set to EEA before the consent request and cleared in finally, so it cannot reach later
        // tests.
        System.setProperty("ump.geography", "EEA")
        try {
            val app = RuntimeEnvironment.getApplication()
            // The consent info is updated before open(), so the activity is created with the
            // privacy options already required; the activity passed here is built but never set
            // up.
            UserMessagingPlatform.getConsentInformation(app).requestConsentInfoUpdate(
                Robolectric.buildActivity(SettingActivity::class.java).get(), ConsentRequestParameters.Builder().build(), {}, {})
            shadowOf(Looper.getMainLooper()).idle()
            val a = open()
            assertEquals(View.VISIBLE, a.binding.llyGdprSetting.visibility)
            a.click(a.binding.llyGdprSetting)
            // No MessageDialog may appear after the press; the test reads this as the form having
            // opened.
            assertTrue(a.supportFragmentManager.fragments.none { it is MessageDialog })
        } finally {
            System.clearProperty("ump.geography")
        }
    }
}
