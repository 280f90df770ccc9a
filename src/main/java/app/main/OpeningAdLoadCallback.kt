/*
 * Receives the result of an app-open ad load and writes it into the shared OpeningAdManager. On
 * success it stores the ad and the load time in epoch milliseconds; on failure it clears the ad,
 * sets the time to 0 and logs the error.
 */
package app.main

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.garnetix.app.android.highlighttodo.util.OpeningAdManager
import java.util.Date

class OpeningAdLoadCallback(private val adManager: OpeningAdManager) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        adManager.appOpenAd = ad
        adManager.isLoading = false
        adManager.loadTime = Date().time
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        adManager.appOpenAd = null
        adManager.isLoading = false
        adManager.loadTime = 0L
        "onAdFailedToLoad: ${loadAdError.message}".logd()
    }
}
