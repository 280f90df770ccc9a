/*
 * Lists the files in the Drive app data folder, keeps the current user's backup and deletes the
 * rest. It then hands the result to BackupCheckMessageCoroutine on the main thread. An auth error
 * routes to DriveConsentLauncherCoroutine, and any other I/O error only closes the loading dialog.
 * Both cases end the run before any deletion.
 */
package app.ui.handlers

import android.util.Log
import app.main.MyAuth
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.services.drive.model.File
import com.garnetix.app.android.highlighttodo.activity.BackUpActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class DriveFileCheckCoroutine(private val activity: BackUpActivity) {

    suspend fun run() {
        val fileList = mutableListOf<File>()
        var nextPageToken: String? = null
        var targetFile: File? = null

        // --- 于Drive查询app专用的空间上的备份资料档案 ---
        try {
            do {
                val items = activity.createDriveService().files().list()
                items.setSpaces("appDataFolder") // 指定app专用的空间，名称为appDataFolder
                // Only these fields are requested. nextPageToken must be among them, or paging
                // would stop after the first page.
                items.setFields("nextPageToken, files(id, name, createdTime, modifiedTime)")
                items.setPageToken(nextPageToken)
                val result = items.execute()
                fileList.addAll(result.files)
                nextPageToken = result.nextPageToken
            } while (nextPageToken != null)
        } catch (e: UserRecoverableAuthIOException) {
            Log.i(activity.localClassName,e.message.toString())
            withContext(Dispatchers.Main) {
                DriveConsentLauncherCoroutine(activity, e).run() // 登入访问app专用的空间
            }
            return
        } catch (e: IOException) {
            Log.e(activity.localClassName, e.message.toString())
            withContext(Dispatchers.Main) { activity.dismissLoadingDialog() }
            return
        }

        // --- 找出备份资料档案，和去除多余的Drive档案 ---
        for (file in fileList) {
            // The first file whose name holds the user's uid and ends in backup.zip is chosen; any
            // later match counts as an extra.
            val uid = MyAuth.instance.auth.currentUser?.uid ?: ""
            if (file.name.contains(uid)) {
                if (file.name.endsWith("backup.zip")) {
                    targetFile = file // 备份档案
                    break
                }
            }
        }
        try {
            // Every listed file except the chosen one is deleted. If nothing matched, minus(null)
            // removes nothing and all files are deleted. A failed delete stops the remaining
            // deletions, but the dialog step still runs.
            fileList.minus(targetFile).forEach {
                activity.createDriveService().files().delete(it?.id).execute() // 删除多余的Drive档案
            }
        } catch (e: IOException) {
            Log.e(activity.localClassName, e.message.toString())
        }

        withContext(Dispatchers.Main) {
            BackupCheckMessageCoroutine(targetFile, activity).run() // 显示需备份的信息
        }
    }
}
