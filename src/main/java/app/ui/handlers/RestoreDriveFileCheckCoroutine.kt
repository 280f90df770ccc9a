/*
 * Lists every file in the Drive app-data folder page by page, keeps the first one whose name
 * contains the signed-in user's uid and ends in backup.zip, and deletes all the others. Back on
 * the main thread it either offers that backup for restore or reports that none was found. An auth
 * error hands the consent intent to the activity's launcher, and any other IO error just closes
 * the loading dialog. The Drive calls block, so callers should run this on a background
 * dispatcher.
 */
package app.ui.handlers

import android.os.Bundle
import android.util.Log
import app.main.MyAuth
import app.main.formatDateTime
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.services.drive.model.File
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.RestoreActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

internal class RestoreDriveFileCheckCoroutine(private val activity: RestoreActivity) {
    suspend fun checkDriveFile() {
        val result: MutableList<File> = ArrayList()
        var pageToken: String? = null
        // The first request goes out with a null token and fetches the first page; the loop ends
        // once the response carries no nextPageToken.
        do {
            try {
                val request = activity.createDriveService()
                    .files().list().setSpaces("appDataFolder")
                // Restricting the fields keeps responses small; modifiedTime is read later for the
                // dialog title.
                request.setFields("nextPageToken, files(id, name, createdTime, modifiedTime)")
                request.setPageToken(pageToken)

                val fileList = request.execute()
                result.addAll(fileList.files)
                pageToken = fileList.nextPageToken
            } catch (ex: UserRecoverableAuthIOException) {
                Log.i(activity.localClassName, ex.message.toString())
                withContext(Dispatchers.Main) {
                    activity.dismissLoadingDialog()
                    activity.driveConsentLauncher.launch(ex.intent)
                }
                return
            } catch (ex: IOException) {
                Log.e(activity.localClassName, ex.message.toString())
                withContext(Dispatchers.Main) {
                    activity.dismissLoadingDialog()
                }
                return
            }
        } while (pageToken != null)

        // If several names qualify, only the first in listing order is kept.
        val backUpFile = result.firstOrNull { it.name.contains(MyAuth.instance.auth.currentUser?.uid ?: "") && it.name.endsWith("backup.zip") }

        // Only the user's backup archive is kept; every other file is removed
        val otherFiles = result.minus(backUpFile)
        try {
            // With no backup found, minus(null) removes nothing, so every listed file is deleted.
            // One failing delete skips the remaining ones, because the try wraps the whole loop;
            // the error is logged and the dialogs still show.
            otherFiles.forEach { activity.createDriveService().files().delete(it?.id).execute() }
        } catch (ex: IOException) {
            Log.e(activity.localClassName, ex.message.toString())
        }

        withContext(Dispatchers.Main) {
            if (backUpFile == null) {
                activity.dismissLoadingDialog()
                val error = activity.getString(R.string.back_up_file_not_found_msg)
                val bundle = Bundle()
                bundle.putInt("ACTION", 4554)
                bundle.putString("MESSAGE", error)
                activity.showConfirmDialog(bundle)
            } else {
                activity.dismissLoadingDialog()
                val msg = activity.getString(R.string.recovery_check_msg)
                val bundle = Bundle()
                bundle.putInt("ACTION", 2323)
                bundle.putString("MESSAGE", msg)
                // The backup's modified time and Drive id travel with the dialog bundle under
                // TITLE and FILE_ID.
                bundle.putString("TITLE", formatDateTime(backUpFile.modifiedTime.value))
                bundle.putString("FILE_ID", backUpFile.id)
                activity.showAlertDialog(bundle)
            }
        }
    }
}
