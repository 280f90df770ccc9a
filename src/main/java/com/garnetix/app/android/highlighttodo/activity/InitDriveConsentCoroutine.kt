/*
 * Shows the activity's loading dialog, runs DriveFileCheckCoroutine on Dispatchers.IO, and only
 * after that returns cancels the scope passed to invoke, which ends the caller's coroutine.
 */
package com.garnetix.app.android.highlighttodo.activity

import app.ui.handlers.DriveFileCheckCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class InitDriveConsentCoroutine(private val activity: BackUpActivity) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        activity.showLoadingDialog()
        withContext(Dispatchers.IO) {
            DriveFileCheckCoroutine(activity).run()
        }
        coroutineScope.cancel()
    }
}
