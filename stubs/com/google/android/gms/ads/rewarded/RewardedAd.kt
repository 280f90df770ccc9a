// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), whose API as the app calls it
// (LoadAdError, FullScreenContentCallback, interstitial/rewarded/app-open ads) no Maven registry serves.
// No ad server here: a load is filled with a local ad; showing it grants its reward once, then dismisses.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.reportLoaded
import com.google.android.gms.ads.showFullScreen

class RewardedAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) =
        showFullScreen(fullScreenContentCallback) { onUserEarnedRewardListener.onUserEarnedReward(object : RewardItem {}) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) =
            reportLoaded(loadCallback, RewardedAd())
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

/** The reward an ad grants. */
interface RewardItem
