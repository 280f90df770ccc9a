/*
 * Sends a throwable to Crashlytics after tagging the report with the first configured locale's
 * country, the device name, the download store, the current local date and time, and the app
 * version name.
 */
package app.main

import android.content.ContextWrapper
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.text.SimpleDateFormat
import java.util.Date

class CrashReporter {
    companion object { val instance: CrashReporter by lazy { CrashReporter() } }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads share one Crashlytics
     * handle.
     */
    val crashlytics: FirebaseCrashlytics by lazy { Firebase.crashlytics }

    fun recordError(context: ContextWrapper, throwable: Throwable) {
        // Every custom key is set before recordException, so this report carries the values
        // current at this call.
        crashlytics.apply {
            setCustomKey(
                "th_country",
                context.resources.configuration.locales[0].country
            )
            setCustomKey(
                "th_device",
                Build.DEVICE
            )
            setCustomKey(
                "app_store",
                StoreConfig.downloadStore.name
            )
            setCustomKey(
                "th_datetime",
                SimpleDateFormat("yyyy.MM.dd. HH:mm").format(Date())
            )
            setCustomKey(
                "version_name",
                AppUtils.getVersionName(context)
            )
            recordException(throwable)
        }
    }
}
