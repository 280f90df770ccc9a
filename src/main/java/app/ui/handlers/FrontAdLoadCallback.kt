package app.ui.handlers

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import java.time.LocalDateTime

class FrontAdLoadCallback(private val activity: TodoEditorActivity, private val time: LocalDateTime): InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // Cleared so that an ad from an earlier load is not kept after a failed one.
        activity.interstitialAd = null
    }
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        activity.interstitialAd = interstitialAd
        // Attached as soon as the ad is stored, so it is in place before any show().
        activity.interstitialAd!!.fullScreenContentCallback = TodoFrontAdCallback(activity, time)
    }

}
