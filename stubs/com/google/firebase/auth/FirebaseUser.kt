// Stand-in for the Firebase Authentication user (com.google.firebase:firebase-auth), which no Maven registry serves.
// One account of FirebaseAuth's in-memory store: a Google account, to which an e-mail password can be linked.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import java.util.UUID

/** What a sign-in or link gives back; the signed-in account is FirebaseAuth.currentUser. */
interface AuthResult

internal object AuthDone : AuthResult

interface UserInfo {
    val providerId: String
}

class FirebaseUser internal constructor(private val auth: FirebaseAuth, internal val googleId: String, val email: String?) {
    val uid: String = UUID.randomUUID().toString().replace("-", "").take(28)
    internal var password: String? = null
    internal var signedInAt = 0L
    internal var failedSignIns = 0

    val providerData: List<UserInfo>
        get() = listOfNotNull("google.com", password?.let { "password" }).map { UserInfoOf(it) }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.complete {
        if (password != null) throw FirebaseAuthException(
            "ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider."
        )
        password = (credential as EmailAuthCredential).password
        AuthDone
    }

    fun updatePassword(password: String): Task<Void> = auth.complete<Void> {
        this.password = password
        null
    }

    fun delete(): Task<Void> = auth.complete<Void> {
        if (this !in auth.accounts) throw FirebaseAuthInvalidUserException(
            "ERROR_USER_NOT_FOUND",
            "There is no user record corresponding to this identifier. The user may have been deleted."
        )
        if (System.currentTimeMillis() - signedInAt > 5 * 60_000L) throw FirebaseAuthRecentLoginRequiredException(
            "ERROR_REQUIRES_RECENT_LOGIN",
            "This operation is sensitive and requires recent authentication. Log in again before retrying this request."
        )
        auth.remove(this)
        null
    }

    private class UserInfoOf(override val providerId: String) : UserInfo
}
