// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no Maven registry serves.
// Reports are not sent anywhere: custom keys are kept and each recorded exception is logged with them.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private val customKeys = LinkedHashMap<String, String>()

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
        Log.i(TAG, "custom key $key=$value")
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        Log.e(TAG, "non-fatal exception, keys $customKeys", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        internal val instance by lazy { FirebaseCrashlytics() }
    }
}
