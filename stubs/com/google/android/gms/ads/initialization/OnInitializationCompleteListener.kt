// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), whose API as the app calls it
// (LoadAdError, FullScreenContentCallback, interstitial/rewarded/app-open ads) no Maven registry serves.
package com.google.android.gms.ads.initialization

/** The state of the SDK's mediation adapters; there are none here. */
interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
