/*
 * Keeps one lazily created holder whose FirebaseRemoteConfig instance is obtained from Firebase
 * only when first read.
 */
package app.main

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

class RemoteConfigHolder {
    companion object { val instance: RemoteConfigHolder by lazy { RemoteConfigHolder() } }

    val remoteConfig: FirebaseRemoteConfig by lazy { Firebase.remoteConfig }
}
