/*
 * Switches the to-do editor's bottom area between the banner ad and the app's own recommendation,
 * depending on whether the banner loads.
 */
package app.ui.handlers

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity

internal class TodoEditorAdListener(private val todoActivity: TodoEditorActivity): AdListener() {

    override fun onAdFailedToLoad(p0: LoadAdError) {

        super.onAdFailedToLoad(p0)

        //show recommended app
        todoActivity.showRecommendedApp()

    }

    override fun onAdLoaded() {

        super.onAdLoaded()

        //show loaded ad
        todoActivity.binding.apply {

            // The recommendation container is hidden and the banner and its container are shown,
            // so both never appear at once.
            clyMyApp.visibility = View.GONE

            advBanner.visibility = View.VISIBLE

            llyBannerAd.visibility = View.VISIBLE

        }

    }

}
