/*
 * Replaces the content of an existing Drive file, named by fileId, with the local file uploaded as
 * a zip, using the Drive service built by the backup activity.
 */
package app.ui.handlers

import com.google.api.client.http.FileContent
import com.garnetix.app.android.highlighttodo.activity.BackUpActivity
import java.io.File
import com.google.api.services.drive.model.File as DriveFile

class BackUpFileUploader(
    private val file: File,
    private val activity: BackUpActivity,
    private val fileId: String
) {
    fun upload(): DriveFile {
        val mediaContent = FileContent("application/zip", file)
        // execute() runs the request synchronously and returns the updated file's metadata, so
        // upload() blocks its caller until the upload ends.
        return activity.createDriveService()
            .files()
            .update(fileId, null, mediaContent)
            .execute()
    }
}
