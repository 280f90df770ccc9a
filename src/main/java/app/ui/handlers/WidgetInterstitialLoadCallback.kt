/*
 * Stores the outcome of loading the widget settings interstitial on the activity. A failed load
 * leaves interstitialAd null, and a loaded ad is stored and given a WidgetAdFullScreenCallback.
 */
package app.ui.handlers

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity

class WidgetInterstitialLoadCallback(private val activity: WidgetSettingActivity) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        activity.interstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        activity.interstitialAd = interstitialAd
        // The callback is attached at load time, so it receives the show events whenever the
        // activity later shows the ad.
        interstitialAd.fullScreenContentCallback = WidgetAdFullScreenCallback(activity)
    }

}
