// Stand-in for the Firebase common exceptions (com.google.firebase:firebase-common), which no Maven registry serves.
// FirebaseException itself is the real class from play-services-basement.
package com.google.firebase

/** The request could not reach Firebase. */
class FirebaseNetworkException(message: String) : FirebaseException(message)

/** Firebase refused the request because too many came from this device. */
class FirebaseTooManyRequestsException(message: String) : FirebaseException(message)
