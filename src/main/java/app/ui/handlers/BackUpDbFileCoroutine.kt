/*
 * Copies event.db and its -shm and -wal companions from the app's database directory into
 * filesDir/db, then packs the non-empty copies into a zip named after the current user's uid and
 * returns that zip. On any exception it switches to the main dispatcher, dismisses the loading
 * dialog, shows the backup failure message in a confirm dialog and returns null.
 * MyAuth.instance.currentUser2 must be non-null, because a null there throws and takes the failure
 * path.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Environment
import app.main.MyAuth
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.BackUpActivity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackUpActivity.dbFile(): File? {
    try {
        // テーブルをそれぞれコピーする
        val data = Environment.getDataDirectory()
        val dbPath =
            getDatabasePath("event.db").parent + "/"
        val dbFileInfo = File(dbPath, "event.db")
        val dbShmFileInfo = File(dbPath, "event.db-shm")
        val dbWalFileInfo = File(dbPath, "event.db-wal")
        val appDbFile = File(filesDir, "db/event.db")
        val appDbShmFile =
            File(filesDir, "db/event.db-shm")
        val appDbWalFile =
            File(filesDir, "db/event.db-wal")
        // The directory must exist before the copies below, because FileOutputStream throws when
        // the parent folder is missing.
        val dbDirPath = File(filesDir, "db/")
        if (!dbDirPath.exists()) {
            dbDirPath.mkdirs()
        }
        // Each source is copied only if it exists; an earlier -shm or -wal copy in filesDir/db is
        // deleted when its source is missing.
        if (dbFileInfo.exists()) {
            // FileOutputStream truncates any copy left by an earlier backup, so each run replaces
            // the old contents.
            BufferedOutputStream(FileOutputStream(appDbFile)).use { output ->
                BufferedInputStream(FileInputStream(dbFileInfo)).use { input ->
                    input.copyTo(output, 1024)
                }
            }
        }
        if (dbShmFileInfo.exists()) {
            BufferedOutputStream(FileOutputStream(appDbShmFile)).use { output ->
                BufferedInputStream(FileInputStream(dbShmFileInfo)).use { input ->
                    input.copyTo(output, 1024)
                }
            }
        } else {
            appDbShmFile.delete()
        }
        if (dbWalFileInfo.exists()) {
            BufferedOutputStream(FileOutputStream(appDbWalFile)).use { output ->
                BufferedInputStream(FileInputStream(dbWalFileInfo)).use { input ->
                    input.copyTo(output, 1024)
                }
            }
        } else {
            appDbWalFile.delete()
        }
        // これらのファイルをzipでまとめる。
        val zipFileList = listOf(appDbFile, appDbShmFile, appDbWalFile)
        val userId = MyAuth.instance.currentUser2!!.uid
        val outputZipFile = File(filesDir, "db/" + userId + "_backup.zip")
        ZipOutputStream(BufferedOutputStream(FileOutputStream(outputZipFile))).use { zipOutput ->
            for (file in zipFileList) {
                // File.length() returns 0 for a missing file, so missing files and files of one
                // byte or less are skipped. An empty -wal file therefore never reaches the zip.
                if (file.length() <= 1L) continue
                FileInputStream(file).use { fileInput ->
                    BufferedInputStream(fileInput).use { input ->
                        zipOutput.putNextEntry(ZipEntry(file.name))
                        input.copyTo(zipOutput, 1024)
                    }
                }
            }
        }
        outputZipFile.setLastModified(Date().time)
        return outputZipFile
    } catch (e: Exception) {
        localClassName
        e.message
        // The dialog calls run on the main thread, so the failure path works even when this
        // suspend function is called from a background dispatcher.
        withContext(Dispatchers.Main){
            dismissLoadingDialog()
            showConfirmDialog(Bundle().apply {
                putInt("ACTION", 4554)
                putString("MESSAGE", getString(R.string.backup_failure_msg))
            })
        }
        return null
    }
}
