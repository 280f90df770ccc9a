// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no Maven registry serves.
// The "server" is a local properties file whose path the system property remoteconfig.file names (unset or empty:
// no values). Its values are read at first use (the activated config) and again by fetchAndActivate().
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var active = fetch()

    /** Completes with true when the fetched values differ from the active ones, which they then replace. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = fetch()
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    fun getLong(key: String): Long = active[key]?.trim()?.toLongOrNull() ?: 0L

    fun getString(key: String): String = active[key] ?: ""

    private fun fetch(): Map<String, String> {
        val file = File(System.getProperty("remoteconfig.file").orEmpty())
        if (!file.isFile) return emptyMap()
        val properties = Properties().apply { file.reader().use { load(it) } }
        return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }

    companion object {
        internal val instance by lazy { FirebaseRemoteConfig() }
    }
}
