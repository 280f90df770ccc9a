// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), whose API as the app calls it
// (LoadAdError, FullScreenContentCallback, interstitial/rewarded/app-open ads) no Maven registry serves.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)
