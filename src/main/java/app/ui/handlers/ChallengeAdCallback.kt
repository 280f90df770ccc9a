package app.ui.handlers

import app.main.SharedPreferencesHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ChallengeAdCallback(private val activity: ChallengeEditorActivity ,
                          private val time: LocalDateTime): FullScreenContentCallback() {
    /**
     * Stores the time given at construction, not the moment of dismissal, then closes the loading
     * dialog opened when the ad showed.
     */
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // Stored as a yyyyMMddHHmmss number
        val milli = time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong()
        val editor = SharedPreferencesHolder.sharedPreferences.edit()
        editor.putLong("TODO_FRONT_AD_DATETIME", milli)
        // commit() writes synchronously, so the value is saved before the activity finishes.
        editor.commit()
        activity.dismissLoadingDialog()
        activity.finish()
    }

    /**
     * The challenge is already saved, so the editor closes as when no ad was loaded; no ad time
     * is stored.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        activity.finish()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.showLoadingDialog()
    }
}
