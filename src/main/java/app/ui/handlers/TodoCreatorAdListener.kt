package app.ui.handlers

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity

class TodoCreatorAdListener(private val activity: TodoCreatorActivity) : AdListener() {
    /**
     * A failed load shows the recommended app instead, and the ad views keep their current
     * visibility.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        activity.showRecommendedApp()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The placeholder is hidden only once an ad has actually loaded.
        activity.binding.clyMyApp.visibility = View.GONE
        activity.binding.advBanner.visibility = View.VISIBLE
        activity.binding.llyBannerAd.visibility = View.VISIBLE
    }
}
