// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), whose API as the app calls it
// (LoadAdError, FullScreenContentCallback, interstitial/rewarded/app-open ads) no Maven registry serves.
// There is no ad server here, so every ad request ends as the SDK reports an empty auction: no fill.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

/** Reports "no fill" (the SDK's error code 3) on the main thread, as the SDK reports load results. */
internal fun reportNoFill(onFailed: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post { onFailed(LoadAdError(3, "No fill.")) }
}
