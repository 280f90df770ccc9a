package app.main

/**
 * Outcome of a Firebase sign-in, link or delete as the callbacks hand it to the waiting coroutine.
 * BackupCoroutine reads it by ordinal, so the order is fixed.
 */
enum class AuthStatus {
    SUCCESS, FAILURE, NETWORK_ERROR, LOGIN_FAILURE, INVALID_USER, LOGIN_REQUIRED, TOO_MANY_AUTH, INCORRECT_PASSWORD,
    PROCESS_FAILURE
}
