/*
 * Downloads an archive through the activity's Drive service by file id and extracts each entry
 * into the directory holding event.db. Entries are streamed one at a time through ZipInputStream,
 * and any entry that would resolve outside that directory aborts the restore. Every exit path
 * switches to the main thread, dismisses the loading dialog and shows a confirm dialog: ACTION
 * 2134 with the success message, or 4554 with the failure message.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Environment
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.RestoreActivity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun recoveryFileCoroutine(
    activity: RestoreActivity,
    fileId: String
) {
    try {
        val dataDir = Environment.getDataDirectory()
        // The trailing slash makes the prefix check match only paths inside the directory, so a
        // sibling directory whose name merely begins with the same text is rejected.
        val databasePath =
            activity.getDatabasePath("event.db").parentFile.canonicalPath + "/"
        val zipInputStream = ZipInputStream(
            BufferedInputStream(
                activity.createDriveService()
                    .files().get(fileId).executeMediaAsInputStream()
            )
        )

        var zipEntry = zipInputStream.nextEntry
        while (zipEntry != null) {
            val entryName = zipEntry.name
            // An entry name containing "../" makes this path resolve above the directory, which
            // the canonical-path check below catches.
            val newFile = File(databasePath, entryName)

            // Reject entries that would be written outside the database directory
            if (!newFile.canonicalPath.startsWith(databasePath)) {
                zipInputStream.close()
                withContext(Dispatchers.Main) {
                    activity.dismissLoadingDialog()
                    val restoreFailureMsg =
                        activity.getString(R.string.restore_failure_msg)
                    val args = Bundle()
                    args.putInt("ACTION", 4554)
                    args.putString("MESSAGE", restoreFailureMsg)
                    activity.showConfirmDialog(args)
                }
                return
            }
            // A file of the same name is overwritten. copyTo reads only up to the end of the
            // current entry, and use closes the output even if copying throws.
            BufferedOutputStream(FileOutputStream(newFile)).use { bufferedOutputStream ->
                zipInputStream.copyTo(bufferedOutputStream, 1024)
            }
            zipInputStream.closeEntry()
            zipEntry = zipInputStream.nextEntry
        }
        zipInputStream.close()

        withContext(Dispatchers.Main) {
            activity.dismissLoadingDialog()
            val restoreSuccessMsg = activity.getString(R.string.restore_success_msg)
            val args = Bundle()
            args.putInt("ACTION", 2134)
            args.putString("MESSAGE", restoreSuccessMsg)
            activity.showConfirmDialog(args)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            activity.dismissLoadingDialog()
            val restoreFailureMsg = activity.getString(R.string.restore_failure_msg)
            val args = Bundle()
            args.putInt("ACTION", 4554)
            args.putString("MESSAGE", restoreFailureMsg)
            activity.showConfirmDialog(args)
        }
    }
}
