// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), whose API as the app calls it
// (LoadAdError, FullScreenContentCallback, interstitial/rewarded/app-open ads) no Maven registry serves.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}
