/*
 * Handles a rewarded ad load for the palette screen. Both outcomes first dismiss the loading
 * dialog; a failure then shows a confirmation dialog and a success shows the ad.
 */
package app.ui.handlers

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.PaletteSettingActivity
import kotlinx.coroutines.launch

class RewardAdLoadCallback(private val activity: PaletteSettingActivity, private val timeMillis: Long, private val tag: String): RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        activity.dismissLoadingDialog()
        //（1）読み込み失敗ダイアログを表示する
        val message = activity.getString(R.string.reward_ad_load_failure_msg)
        // The failure dialog bundle carries only MESSAGE.
        val bundle = Bundle().apply { putString("MESSAGE", message) }
        activity.showConfirmDialog(bundle)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        activity.dismissLoadingDialog()
        //（1）広告を表示する
        val adObject = OnUserEarnedRewardListener {
            activity.lifecycleScope.launch { PaletteLabelInsertCoroutine(this, activity, timeMillis, tag).insert() }
        }
        rewardedAd.show(activity, adObject)
    }

}
