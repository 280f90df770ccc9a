// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), whose API as the app calls it
// (LoadAdError, FullScreenContentCallback, interstitial/rewarded/app-open ads) no Maven registry serves.
// There is no ad server here: initialisation has nothing to start and completes at once.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @Volatile
    internal var appMuted = false

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(object : InitializationStatus {}) }
    }

    @JvmStatic
    fun setAppMuted(muted: Boolean) {
        appMuted = muted
    }
}
