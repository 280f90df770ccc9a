/*
 * Holds one lazily created AnalyticsHolder, whose FirebaseAnalytics handle is fetched from
 * Firebase only on first access.
 */
package app.main

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class AnalyticsHolder {
    companion object {
        val instance: AnalyticsHolder by lazy { AnalyticsHolder() }
    }

    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }
}
