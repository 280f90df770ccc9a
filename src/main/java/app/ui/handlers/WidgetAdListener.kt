package app.ui.handlers

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity

class WidgetAdListener(
    private val activity: WidgetTodoCreatorActivity
) : AdListener() {

    /**
     * If no ad loads, a recommended app fills the space instead.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        activity.bindRecommendedApp()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The placeholder is hidden only once an ad has actually loaded.
        activity.binding.myAppLayout.visibility = View.GONE
        activity.binding.adBanner.visibility = View.VISIBLE
        activity.binding.bannerAdLayout.visibility = View.VISIBLE
    }
}
