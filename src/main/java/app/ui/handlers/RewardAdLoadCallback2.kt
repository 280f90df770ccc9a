/*
 * Handles a rewarded-ad load for the widget theme selector, closing the loading dialog in both
 * outcomes. A failure shows an error dialog. A success shows the ad and launches
 * WidgetThemeLoadCoroutine with originalValue only once the user earns the reward.
 */
package app.ui.handlers

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.WidgetThemeSelectorActivity

class RewardAdLoadCallback2(private val activity: WidgetThemeSelectorActivity, private val originalValue: String) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        activity.dismissLoadingDialog()
        val error = activity.getString(R.string.reward_ad_load_failure_msg)
        val bundle = Bundle()
        bundle.putString("MESSAGE", error)
        activity.showConfirmDialog(bundle)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        activity.dismissLoadingDialog()
        rewardedAd.show(activity, OnUserEarnedRewardListener {
            // Running in the activity's lifecycle scope ties the load to the activity, so it is
            // cancelled if the activity is destroyed.
            activity.lifecycleScope.launch { WidgetThemeLoadCoroutine(activity, originalValue).run(this) }
        })
    }
}
