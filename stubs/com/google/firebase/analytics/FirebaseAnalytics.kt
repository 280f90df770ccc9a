// Stand-in for Google Analytics for Firebase (com.google.firebase:firebase-analytics), which no Maven registry
// serves. Events are not sent anywhere: the last ones are kept in memory and written to the log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    internal val events = ArrayDeque<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) {
            events.addLast(name to params)
            if (events.size > 100) events.removeFirst()
        }
        Log.i("FA", "Logging event: $name, ${params?.keySet()?.associateWith { params.getString(it) }}")
    }

    companion object {
        internal val instance by lazy { FirebaseAnalytics() }
    }
}

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
}
