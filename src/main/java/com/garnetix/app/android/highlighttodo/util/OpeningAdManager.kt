package com.garnetix.app.android.highlighttodo.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.garnetix.app.android.highlighttodo.GlobalApplication
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import app.main.DownloadStore
import app.main.OpeningAdLoadCallback
import app.main.SharedPreferencesHolder
import app.main.StoreConfig
import java.util.Date

/**
 * Shows an app-open ad when the process starts while MainActivity is current. Creating it
 * registers it for activity and process lifecycle events.
 */
class OpeningAdManager : Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    val adUnitId = "ca-app-pub-0000000000000000/0000000000"
    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    var isShowingAd = false
    var loadTime: Long = 0L
    var currentActivity: Activity? = null

    init {
        // With no application instance, currentActivity stays null and no ad is ever shown.
        GlobalApplication.instance?.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd(context: Activity) {
        // A loaded ad is reused for up to four hours
        if (isLoading ||
            (appOpenAd != null && Date().time - loadTime < 3600000L * 4)
        ) return

        // Set before loading, so a call made during loading returns early.
        isLoading = true
        val request = AdRequest.Builder().build()
        val loadCallback = OpeningAdLoadCallback(this)

        // 1 = portrait orientation
        AppOpenAd.load(context, adUnitId, request, 1, loadCallback)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val activity = currentActivity
        // Only a process ON_START while MainActivity was the last started activity loads or shows
        // an ad.
        if (activity is MainActivity && event == Lifecycle.Event.ON_START) {
            val callback = NoOpOpeningAdCallback()

            // No ad is loaded or shown when downloadStore is DEVELOPER.
            if (StoreConfig.downloadStore == DownloadStore.DEVELOPER) return
            if (isShowingAd) return

            // A missing or stale ad is reloaded and not shown on this start.
            if (appOpenAd == null || Date().time - loadTime >= 3600000L * 4) {
                loadAd(activity)
                return
            }

            // Reads -1 when the key is unset or unreadable, so the 15-minute check passes.
            val lastDismissedTime = try {
                SharedPreferencesHolder.sharedPreferences.getLong("OPENING_AD_SHOW_TIME", -1)
            } catch (_: Exception) {
                -1L
            }
            // Show the ad at most once every 15 minutes
            if (Date().time - lastDismissedTime <= 1000 * 60 * 15) return

            val openingAdDismissedCallback = OpeningAdDismissedCallback(this, callback, activity)
            appOpenAd!!.fullScreenContentCallback = openingAdDismissedCallback
            // Set before show, so an ON_START during the ad returns early.
            isShowingAd = true
            appOpenAd!!.show(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        // Left unchanged while an ad is showing, so the ad's own starts don't replace it.
        if (!isShowingAd) currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    interface OpeningAdCallback {
        fun onAdDismissed()
    }

    class NoOpOpeningAdCallback : OpeningAdCallback {
        override fun onAdDismissed() = Unit
    }
}
