/*
 * Opens a recommended app's URL with an ACTION_VIEW intent. If no installed activity can handle
 * it, shows a confirm dialog whose message depends on the store configured in StoreConfig.
 */
package app.ui.handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.adapter.RecommendedAppAdapter
import app.main.StoreConfig
import app.main.DownloadStore
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.RecommendedAppActivity
import com.garnetix.app.android.highlighttodo.util.RecommendedApp

class OpenAppListener(private val activity: RecommendedAppActivity) : RecommendedAppAdapter.OnAppClickListener {
    override fun onAppClick(app: RecommendedApp) {
        // Only ActivityNotFoundException is caught; any other exception from parsing or starting
        // the intent propagates to the caller.
        try {
            val speIntent = Intent(Intent.ACTION_VIEW)
            speIntent.data = Uri.parse(app.url)
            // startActivity throws ActivityNotFoundException when nothing on the device resolves
            // the intent, which is what selects the store-specific fallback below.
            activity.startActivity(speIntent)
        } catch (ex: ActivityNotFoundException) {
            // DEVELOPER and PLAY_STORE share the same message string. Each branch sends it under the
            // "MESSAGE" key.
            when (StoreConfig.downloadStore) {
                DownloadStore.DEVELOPER -> {
                    val error4 = activity.getString(R.string.play_store_not_found)
                    val bundle4 = Bundle()
                    bundle4.putString("MESSAGE", error4)
                    activity.showConfirmDialog(bundle4)
                }
                // Galaxy Store and One Store builds each get their own not-found text; each branch
                // builds a fresh Bundle for its dialog.
                DownloadStore.GALAXY_STORE -> {
                    val error = activity.getString(R.string.galaxy_store_not_found)
                    val bundle = Bundle()
                    bundle.putString("MESSAGE", error)
                    activity.showConfirmDialog(bundle)
                }
                DownloadStore.ONE_STORE -> {
                    val error2 = activity.getString(R.string.one_store_not_found)
                    val bundle2 = Bundle()
                    bundle2.putString("MESSAGE", error2)
                    activity.showConfirmDialog(bundle2)
                }
                DownloadStore.PLAY_STORE -> {
                    val error3 = activity.getString(R.string.play_store_not_found)
                    val bundle3 = Bundle()
                    bundle3.putString("MESSAGE", error3)
                    activity.showConfirmDialog(bundle3)
                }
            }
        }
    }
}
