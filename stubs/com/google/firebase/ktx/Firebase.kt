// Stand-in for the Firebase Kotlin entry point (com.google.firebase:firebase-common-ktx), which no Maven registry
// serves. Each service adds its own extension property (Firebase.auth, .analytics, .remoteConfig, .crashlytics).
package com.google.firebase.ktx

object Firebase
