// Stand-in for the Firebase Authentication credentials (com.google.firebase:firebase-auth), which no Maven registry
// serves: a Google ID token or an e-mail and password, handed to FirebaseAuth / FirebaseUser.
package com.google.firebase.auth

import org.json.JSONObject
import java.util.Base64

abstract class AuthCredential internal constructor()

internal class GoogleAuthCredential(private val idToken: String?) : AuthCredential() {
    /** The claims of the ID token (a JWT: header.payload.signature); there is no Google server here to check it. */
    fun claims(): JSONObject = try {
        JSONObject(String(Base64.getUrlDecoder().decode(idToken!!.split('.')[1])))
    } catch (e: Exception) {
        throw FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.")
    }
}

internal class EmailAuthCredential(val email: String, val password: String) : AuthCredential()

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken)
}

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}
