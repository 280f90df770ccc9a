// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no Maven registry serves.
// The accounts live in this process's memory: a Google sign-in finds or creates the account its ID token names,
// an e-mail password linked to it is checked at e-mail sign-in. Results are real completed Tasks
// (play-services-tasks), so listeners run on the main thread as with Firebase.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException

class FirebaseAuth private constructor() {
    internal val accounts = mutableListOf<FirebaseUser>()

    var currentUser: FirebaseUser? = null
        private set

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = complete {
        val user = accounts.firstOrNull { it.email == email } ?: throw FirebaseAuthInvalidUserException(
            "ERROR_USER_NOT_FOUND",
            "There is no user record corresponding to this identifier. The user may have been deleted."
        )
        // After five wrong passwords in a row Firebase blocks the account's sign-in for a while.
        if (user.failedSignIns >= 5) throw FirebaseTooManyRequestsException(
            "We have blocked all requests from this device due to unusual activity. Try again later."
        )
        if (user.password != password) {
            user.failedSignIns++
            throw FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.")
        }
        user.failedSignIns = 0
        signIn(user)
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = when (credential) {
        is EmailAuthCredential -> signInWithEmailAndPassword(credential.email, credential.password)
        else -> complete {
            val claims = (credential as GoogleAuthCredential).claims()
            val googleId = claims.optString("sub")
            val user = accounts.firstOrNull { it.googleId == googleId }
                ?: FirebaseUser(this, googleId, claims.optString("email").ifEmpty { null }).also { accounts += it }
            signIn(user)
        }
    }

    private fun signIn(user: FirebaseUser): AuthResult {
        user.signedInAt = System.currentTimeMillis()
        currentUser = user
        return AuthDone
    }

    internal fun remove(user: FirebaseUser) {
        accounts -= user
        if (currentUser === user) currentUser = null
    }

    /** Runs [block] against the account store and hands its result or its Firebase error back as a completed Task. */
    internal fun <T> complete(block: () -> T?): Task<T> = try {
        Tasks.forResult(synchronized(this) { block() })
    } catch (e: FirebaseException) {
        Tasks.forException(e)
    }

    companion object {
        private val shared = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
