package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.time.LocalDateTime

class TodoCreatorAdCallback(private val activity: TodoCreatorActivity, private val time: LocalDateTime) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // A failed load also drops any ad stored earlier.
        activity.interstitialAd = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        activity.interstitialAd = ad
        ad.fullScreenContentCallback = TodoInterstitialCallback(time, activity)
    }
}
