package com.garnetix.app.android.highlighttodo.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (work also runs on background dispatchers; a view not there yet counts as not yet). */
fun waitFor(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (runCatching(done).getOrDefault(false)) return
        Thread.sleep(10)
    }
    error("condition not reached")
}

/** Clicks the row at [position] of a RecyclerView after laying it out. */
fun RecyclerView.clickAt(position: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** The first value a LiveData gives while observed. */
fun <T> androidx.lifecycle.LiveData<T>.await(): T {
    val o = androidx.lifecycle.Observer<T> {}
    observeForever(o)
    try { var v: T? = null; waitFor { v = value; v != null }; return v!! } finally { removeObserver(o) }
}

/** A test WorkManager that records each widget request's input and action code instead of running the worker. */
object WidgetWork {
    val actions = mutableListOf<Int>()
    val inputs = mutableListOf<androidx.work.Data>()
    fun init(context: android.content.Context) {
        actions.clear(); inputs.clear()
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(context, androidx.work.Configuration.Builder()
            .setExecutor(androidx.work.testing.SynchronousExecutor())
            .setWorkerFactory(object : androidx.work.WorkerFactory() {
                override fun createWorker(c: android.content.Context, name: String, p: androidx.work.WorkerParameters) =
                    object : androidx.work.Worker(c, p) {
                        override fun doWork(): Result = Result.success().also { inputs += p.inputData; actions += p.inputData.getInt("WIDGET_WORKER_ACTION", 0) }
                    }
            }).build())
    }
}

/** The user consents to ads, so a screen loads its interstitial. */
fun consentToAds(context: android.content.Context) = com.google.android.ump.UserMessagingPlatform.getConsentInformation(context)
    .requestConsentInfoUpdate(android.app.Activity(), com.google.android.ump.ConsentRequestParameters.Builder().build(), {}, {})
    .also { shadowOf(Looper.getMainLooper()).idle() }

/** The ad fails to show, as the SDK reports it: the app's callback gets the failure where the showing would be. */
fun com.google.android.gms.ads.interstitial.InterstitialAd.failsToShow() {
    val callback = fullScreenContentCallback!!
    fullScreenContentCallback = object : com.google.android.gms.ads.FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() =
            callback.onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError(1, "The ad can't be shown"))
    }
}
