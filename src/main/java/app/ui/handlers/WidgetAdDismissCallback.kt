/*
 * Handles the full-screen ad shown from the widget to-do creator. A loading dialog appears while
 * the ad is showing. When the ad is dismissed or fails to show, the screen closes with result code
 * 3249 and the selected date as START_DATE.
 */
package app.ui.handlers

import android.content.Intent
import app.main.SharedPreferencesHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class WidgetAdDismissCallback(
    private val activity: WidgetTodoCreatorActivity,
    private val time: LocalDateTime
): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        val editor = SharedPreferencesHolder.sharedPreferences.edit()
        // The time is stored as a fourteen-digit yyyyMMddHHmmss number, which fits in a Long.
        editor.putLong("TODO_FRONT_AD_DATETIME", time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong())
        editor.commit()
        Intent().also{
            // START_DATE is the view model's date as a yyyyMMdd number; dateLiveData must hold a
            // value, or !! throws.
            it.putExtra("START_DATE", activity.viewModel.dateLiveData.value!!.format(DateTimeFormatter.ofPattern(
                "yyyyMMdd")).toLong())
            activity.setResult(3249, it)
            activity.dismissLoadingDialog()
            activity.finish()
        }
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // The to-do is already saved, so the screen closes as when no ad was loaded; no ad time
        // is stored.
        activity.setResult(3249, Intent().putExtra("START_DATE",
            activity.viewModel.dateLiveData.value!!.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()))
        activity.finish()
    }
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.showLoadingDialog()
    }
}
