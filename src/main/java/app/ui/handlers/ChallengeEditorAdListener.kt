/*
 * Shows the banner ad and hides clyMyApp once an ad loads; when loading fails, it falls back to
 * the activity's app recommendation.
 */
package app.ui.handlers

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity

class ChallengeEditorAdListener(
    private val activity: ChallengeEditorActivity
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        activity.binding.clyMyApp.visibility = View.GONE
        activity.binding.advBanner.visibility = View.VISIBLE
        activity.binding.llyBannerAd.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        activity.showAppRecommendation()
    }
}
