/*
 * Handles loading a rewarded ad on the palette screen. Both outcomes first dismiss the loading
 * dialog. A failure shows a load-failure message. A loaded ad is shown, and when the reward is
 * earned the placement string is saved and pushed into the view model's search query.
 */
package app.ui.handlers

import android.os.Bundle
import app.main.SharedPreferencesHolder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.PaletteSettingActivity

internal class PaletteRewardAdCallback(private val activity: PaletteSettingActivity, private val placement: String): RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(p0: LoadAdError) {

        super.onAdFailedToLoad(p0)

        activity.dismissLoadingDialog()

        //show the load failure message
        val message: String = activity.getString(R.string.reward_ad_load_failure_msg)

        val bundle = Bundle().apply {
            putString("MESSAGE", message)
        }

        activity.showConfirmDialog(bundle)

    }

    override fun onAdLoaded(p0: RewardedAd) {

        super.onAdLoaded(p0)

        activity.dismissLoadingDialog()

        //show reward ad
        val rewardEarnedListener = OnUserEarnedRewardListener {
            // Nothing is saved when the ad is only shown; the placement is stored only in the
            // earned-reward callback, and commit writes it synchronously.
            with(SharedPreferencesHolder.sharedPreferences.edit()) {
                putString("REWARD_HIGHLIGHTER_COLOR", placement)
                commit()
            }
            // The same placement string serves as both the stored reward color and the new search
            // query value.
            activity.viewModel.searchQuery.value = placement
        }

        p0.show(activity, rewardEarnedListener)

    }

}
