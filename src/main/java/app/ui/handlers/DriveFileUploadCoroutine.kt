/*
 * Uploads a local file as a zip to Google Drive on the IO dispatcher and returns the metadata of
 * the created Drive file.
 */
package app.ui.handlers

import com.google.api.client.http.FileContent
import com.google.api.services.drive.model.File
import com.garnetix.app.android.highlighttodo.activity.BackUpActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

suspend fun driveFileUpload(
    file: java.io.File,
    activity: BackUpActivity
): File = withContext(Dispatchers.IO) {
    val mediaContent = FileContent("application/zip", file)
    val metadata = File()
    metadata.setName(file.name)
    // With "appDataFolder" as the parent, the file goes into the app's hidden Drive data space,
    // not the user's visible files.
    metadata.setParents(Collections.singletonList("appDataFolder"))
    // execute() is a blocking network call, which is why the whole body runs on the IO dispatcher.
    val uploadedFile: File = activity.createDriveService().files().create(metadata, mediaContent).execute()
    uploadedFile
}
