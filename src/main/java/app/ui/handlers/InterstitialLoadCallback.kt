/*
 * Records the result of loading an interstitial ad on the challenge editor. A failed load leaves
 * interstitialAd null. A loaded ad is kept and given a ChallengeAdCallback that carries the same
 * time.
 */
package app.ui.handlers

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import java.time.LocalDateTime

class InterstitialLoadCallback(private val activity: ChallengeEditorActivity,
                               private val time: LocalDateTime):
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(err: LoadAdError) {
        super.onAdFailedToLoad(err)
        activity.interstitialAd = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        activity.interstitialAd = ad
        ad.fullScreenContentCallback = ChallengeAdCallback(activity, time)
    }
}
