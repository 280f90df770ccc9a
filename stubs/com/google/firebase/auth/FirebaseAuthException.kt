// Stand-in for the Firebase Authentication exceptions (com.google.firebase:firebase-auth), which no Maven registry
// serves. Codes and messages are those Firebase gives for the same failures.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

/** The account does not exist (any more). */
class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

/** A sensitive operation needs a sign-in made within the last five minutes. */
class FirebaseAuthRecentLoginRequiredException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)
