/*
 * Closes the loading dialog, then launches the Drive consent screen carried in the exception's
 * intent through the activity's driveConsentLauncher. It must run on the main thread.
 */
package app.ui.handlers

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.garnetix.app.android.highlighttodo.activity.BackUpActivity

class DriveConsentLauncherCoroutine(
    private val activity: BackUpActivity,
    private val exception: UserRecoverableAuthIOException
) {

    fun run() {
        activity.dismissLoadingDialog()
        activity.driveConsentLauncher.launch(exception.intent)
    }
}
