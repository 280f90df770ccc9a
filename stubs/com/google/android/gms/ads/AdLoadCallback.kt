// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), whose API as the app calls it
// (LoadAdError, FullScreenContentCallback, interstitial/rewarded/app-open ads) no Maven registry serves.
// There is no ad server here: every request is filled with a local ad that shows at once, calling the same
// callbacks in the same order as the SDK (loaded; then showed, reward for a rewarded ad, dismissed).
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

/** Reports a loaded ad on the main thread, as the SDK reports load results. */
internal fun <AdT> reportLoaded(callback: AdLoadCallback<AdT>, ad: AdT) {
    Handler(Looper.getMainLooper()).post { callback.onAdLoaded(ad) }
}

/** Shows a full-screen ad: showed, then the reward (rewarded ads only), then dismissed, each on the main thread. */
internal fun showFullScreen(callback: FullScreenContentCallback?, onReward: (() -> Unit)? = null) {
    val handler = Handler(Looper.getMainLooper())
    handler.post {
        callback?.onAdShowedFullScreenContent()
        onReward?.invoke()
        callback?.onAdDismissedFullScreenContent()
    }
}
