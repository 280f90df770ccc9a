/*
 * Keeps a loaded interstitial on WidgetTodoCreatorActivity and attaches a WidgetAdDismissCallback
 * made with the LocalDateTime captured at construction. On failure it clears interstitialAd, so
 * the activity holds no stale ad.
 */
package app.ui.handlers

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import java.time.LocalDateTime

class WidgetTodoAdLoadCallback(
    private val activity: WidgetTodoCreatorActivity,
    time: LocalDateTime
): InterstitialAdLoadCallback() {

    private val dateTime = time

    override fun onAdLoaded(frontAd: InterstitialAd) {
        super.onAdLoaded(frontAd)
        activity.interstitialAd = frontAd
        // The full-screen callback is attached as soon as the ad loads, before it can be shown, so
        // a dismissal always reaches WidgetAdDismissCallback.
        frontAd.fullScreenContentCallback =
            WidgetAdDismissCallback(activity, dateTime)
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        activity.interstitialAd = null
    }
}
