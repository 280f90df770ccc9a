// Stand-in for the Firebase Authentication Kotlin extension (com.google.firebase:firebase-auth-ktx), which no Maven
// registry serves.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
