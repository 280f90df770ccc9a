package com.garnetix.app.android.highlighttodo

import android.app.Application
import android.content.Context
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import com.garnetix.app.android.highlighttodo.util.OpeningAdManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The application: opens the preference stores before any screen reads them, keeps the
 * once-per-process ads flag and starts the app-open ads.
 */
class GlobalApplication : Application() {

    val adsInitialized = AtomicBoolean(false)

    override fun onCreate() {
        super.onCreate()
        instance = this
        SharedPreferencesHolder.sharedPreferences = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        MasterPreference.masterPref = getSharedPreferences("master", Context.MODE_PRIVATE)
        OpeningAdManager()
    }

    companion object {
        var instance: GlobalApplication? = null
    }
}
