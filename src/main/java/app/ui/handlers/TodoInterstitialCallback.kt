/*
 * Closes the to-do creation screen around a full-screen interstitial ad. When the ad shows, a
 * loading dialog is opened. When the ad is dismissed, the time given at construction is stored as
 * the last ad time, and the screen closes with result code 3249 and the view model's date as
 * START_DATE. If the ad fails to show, the screen closes with the same result, but no time is
 * stored and the loading dialog is left alone.
 */
package app.ui.handlers

import android.content.Intent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import app.main.SharedPreferencesHolder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TodoInterstitialCallback(
    private val time: LocalDateTime,
    private val activity: TodoCreatorActivity
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        // The time becomes a fourteen-digit yyyyMMddHHmmss number, so a later time is always a
        // larger long.
        val formattedNow = time
            .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
            .toLong()

        val edit = SharedPreferencesHolder.sharedPreferences.edit()
        edit.putLong("TODO_FRONT_AD_DATETIME", formattedNow)
        // commit() writes synchronously, so the stored time is in place before the screen
        // finishes.
        edit.commit()

        val _activity = activity

        val dataIntent = Intent().apply {
            putExtra("START_DATE",
                _activity.viewModel.dateLiveData.value!!
                    .format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong())
        }
        _activity.setResult(3249, dataIntent)
        // Closes the loading dialog opened in onAdShowedFullScreenContent before the activity
        // finishes.
        _activity.dismissLoadingDialog()
        _activity.finish()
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
