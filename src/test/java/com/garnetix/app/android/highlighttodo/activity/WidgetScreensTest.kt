/*
 * Exercises the widget settings screen and the widget theme picker. settings() opens
 * WidgetSettingActivity for widget id 7 with optional extras. apply() presses Apply and returns
 * the single input in WidgetWork.inputs, and the assertions check that input key by key. Each test
 * starts with reset databases, WidgetWork initialised and an empty remote widget list. The list is
 * supplied by pointing remoteconfig.file at a temporary properties file and fetching. consent()
 * runs a consent info update before the ad and reward paths, and tearDown restores the property
 * captured at construction.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.RemoteConfigHolder
import com.garnetix.app.android.highlighttodo.Databases
import com.garnetix.app.android.highlighttodo.R
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import dialog.DaySelectorDialog
import dialog.RewardAdDialogFragment
import dialog.TaskOrderSelectorDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WidgetScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured when the instance is built, before setUp overwrites the property. tearDown restores
     * it, turning null into an empty string.
     */
    private val given: String? = System.getProperty("remoteconfig.file")

    @Before fun setUp() { Databases.reset(); WidgetWork.init(app); remote("") }

    /** The remote config's "widget" theme list, fetched and activated as the app does. */
    private fun remote(widget: String) {
        System.setProperty("remoteconfig.file", File.createTempFile("remote", ".properties").apply { writeText("widget=$widget\n") }.path)
        RemoteConfigHolder.instance.remoteConfig.fetchAndActivate()
    }

    @After fun tearDown() { System.setProperty("remoteconfig.file", given.orEmpty()); Databases.reset() }

    /**
     * Uses a bare Activity and no-op callbacks, then Rows.idle so the update settles before the
     * screen is opened.
     */
    private fun consent() = UserMessagingPlatform.getConsentInformation(app)
        .requestConsentInfoUpdate(Activity(), ConsentRequestParameters.Builder().build(), {}, {}).also { Rows.idle() }

    private fun settings(vararg extras: Pair<String, Any>): WidgetSettingActivity {
        val i = Intent(app, WidgetSettingActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        // Only Int and String values are handled. Any other type fails the String cast with
        // ClassCastException.
        extras.forEach { (k, v) -> if (v is Int) i.putExtra(k, v) else i.putExtra(k, v as String) }
        return Robolectric.buildActivity(WidgetSettingActivity::class.java, i).setup().get()
    }

    private fun WidgetSettingActivity.apply(): androidx.work.Data {
        binding.tvApplyBtn.performClick()
        waitFor { isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        // single() fails unless exactly one work input was recorded.
        return WidgetWork.inputs.single()
    }

    @Test
    fun placingAWidgetSavesItsInstallSettings() {
        val a = settings()
        // With no WIDGET_CLASS extra, the start-day option is expected to be hidden.
        assertEquals(View.GONE, a.binding.tvStartDay.visibility)
        a.binding.ivBlackTextColor.performClick()
        a.binding.tvActionBarSwitch.performClick()
        a.binding.sbTextSize.progress = 4
        a.binding.sbAlpha.progress = 6
        // Expected values: action 4794, widget id 7, black text, the action bar toggled off (its
        // default read here is true), text size 4, alpha 6, and a theme colour that is also black.
        val d = a.apply()
        assertEquals(listOf(4794, 7, "#000000", false, 4, 6, "#000000"), listOf(d.getInt("WIDGET_WORKER_ACTION", 0),
            d.getInt("appWidgetId", 0), d.getString("TEXT_COLOR"), d.getBoolean("HAS_ACTION_BAR", true),
            d.getInt("TEXT_SIZE_INDEX", 0), d.getInt("WIDGET_ALPHA", 0), d.getString("THEME_COLOR")))
    }

    @Test
    fun placedWidgetSettingsTakeAThemeDayAndOrderThenShowTheAd() {
        consent()
        // The black TEXT_COLOR passed in is overridden by the white click below.
        val a = settings("WIDGET_CLASS" to 444, "TEXT_COLOR" to "#000000")
        a.binding.ivWhiteTextColor.performClick()
        a.binding.tvTheme.performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        // Runs the picker on the exact intent the settings screen launched, then hands its result
        // back through receiveResult.
        val picker = Robolectric.buildActivity(WidgetThemeSelectorActivity::class.java, started.intent).setup().get()
        // With the empty remote list, the picker is expected to show two themes.
        waitFor { picker.adapter.value.itemCount == 2 }
        picker.grid().clickAt(1)
        assertEquals(1346, shadowOf(picker).resultCode)
        shadowOf(a).receiveResult(started.intent, 1346, shadowOf(picker).resultIntent)
        a.binding.tvStartDay.performClick()
        // Picks row 0 of the day list and row 1 of the order list, which are expected to be saved
        // as CALENDAR_DAY_OF_WEEK 1 and WIDGET_TASK_ORDER 2.
        Rows.dialogView<DaySelectorDialog>(a).findViewById<RecyclerView>(R.id.rv_day).clickAt(0)
        a.binding.tvTaskOrder.performClick()
        Rows.dialogView<TaskOrderSelectorDialog>(a).findViewById<RecyclerView>(R.id.rv_task_order).clickAt(1)
        val d = a.apply()
        // The theme picked at position 1 and the white text both come out as #FFFFFF.
        // IS_FRONT_AD_SHOWED is expected true after consent().
        assertEquals(listOf(3241, 444, "#FFFFFF", "#FFFFFF", 1, 2, true), listOf(d.getInt("WIDGET_WORKER_ACTION", 0),
            d.getInt("WIDGET_CLASS", 0), d.getString("THEME_COLOR"), d.getString("TEXT_COLOR"),
            d.getInt("CALENDAR_DAY_OF_WEEK", 0), d.getInt("WIDGET_TASK_ORDER", 0), d.getBoolean("IS_FRONT_AD_SHOWED", false)))
    }

    @Test
    fun anAdThatFailsToShowStillSavesTheSettings() {
        consent()
        val a = settings("WIDGET_CLASS" to 444)
        waitFor { a.interstitialAd != null }
        a.interstitialAd!!.failsToShow()
        // The default passed is false, so this passes whether the key is absent or written as
        // false.
        assertEquals(false, a.apply().getBoolean("IS_FRONT_AD_SHOWED", false))
    }

    private fun WidgetThemeSelectorActivity.grid() = findViewById<RecyclerView>(R.id.rv_theme_selector)

    /**
     * Clicks the first theme and confirms its reward dialog with OK.
     */
    private fun WidgetThemeSelectorActivity.earn() {
        grid().clickAt(0)
        val dialog = Rows.dialogView<RewardAdDialogFragment>(this)
        dialog.findViewById<TextView>(R.id.tv_ok_btn).performClick()
        Rows.idle()
    }

    @Test
    fun anUnownedThemeIsEarnedByARewardedAdAfterConsent() {
        // One remote colour adds a third theme, listed first and not owned.
        remote("[\"#123456\"]")
        val s = Robolectric.buildActivity(WidgetThemeSelectorActivity::class.java,
            Intent(app, WidgetThemeSelectorActivity::class.java).putExtra("THEME_COLOR", "#000000")).setup().get()
        waitFor { s.adapter.value.itemCount == 3 }
        assertEquals(false, s.adapter.value.currentList[0].hasOwn)
        s.earn()
        // Before consent, trying to earn the theme ends in the not-consented message.
        assertEquals(s.getString(R.string.reward_gdpr_not_consent_msg), s.messageText())
        consent()
        s.earn()
        // After consent, earning it marks the theme owned. Picking it then returns result 1346
        // with #123456.
        waitFor { s.adapter.value.currentList[0].hasOwn }
        s.grid().clickAt(0)
        assertEquals(1346, shadowOf(s).resultCode)
        assertEquals("#123456", shadowOf(s).resultIntent.getStringExtra("THEME_COLOR"))
    }
}
