/*
 * Reacts to the events of one shown full-screen ad. On show, it marks the manager as showing. On
 * dismissal or a failed show, it clears the manager's ad and showing flag, tells the listener the
 * ad is gone and asks the manager to load another. Only dismissal records the current time in
 * shared preferences.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import android.app.Activity

import app.main.SharedPreferencesHolder

import java.util.Date

class OpeningAdDismissedCallback(private val adManager: OpeningAdManager,
                        private val listener: OpeningAdManager.NoOpOpeningAdCallback,
                        private val activity: Activity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Save the dismissal time, clear the shown ad and load the next one.
        val nowTime = Date().time
        val prefs = SharedPreferencesHolder.sharedPreferences
        val editor = prefs.edit()
        editor.putLong("OPENING_AD_SHOW_TIME", nowTime)
        // commit writes to storage synchronously on this thread, unlike apply.
        editor.commit()
        adManager.appOpenAd = null
        adManager.isShowingAd = false
        listener.onAdDismissed()
        adManager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Clear the failed ad and load the next one.
        adManager.appOpenAd = null
        adManager.isShowingAd = false
        listener.onAdDismissed()
        adManager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        adManager.isShowingAd = true
    }

}
