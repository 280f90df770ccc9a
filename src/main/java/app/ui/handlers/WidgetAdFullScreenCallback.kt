/*
 * Handles the full-screen events of the widget settings interstitial. While the ad shows, a
 * loading dialog is displayed. When the ad is dismissed, the dialog is closed, a one-time
 * AppWidgetWorker job is queued with the activity's input data plus a flag that the ad was shown,
 * and the activity finishes with RESULT_OK.
 */
package app.ui.handlers

import android.app.Activity
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker

class WidgetAdFullScreenCallback(private val activity: WidgetSettingActivity) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        activity.dismissLoadingDialog()
        // buildInputData returns a builder, so the flag is added before build().
        val inputData = activity.buildInputData().apply {
            putBoolean("IS_FRONT_AD_SHOWED", true)
        }.build()
        val workRequest = OneTimeWorkRequestBuilder<AppWidgetWorker>()
            .setInputData(inputData)
            .build()
        WorkManager.getInstance(activity).enqueue(workRequest)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * An ad that can't be shown is dropped, and the settings are saved as when none was loaded.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        activity.interstitialAd = null
        // Runs the settings click path with action 0 and a null view.
        WidgetSettingClickListener(activity, 0).onClick(null)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.showLoadingDialog()
    }

}
