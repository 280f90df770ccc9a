/*
 * Decides what follows a Drive backup lookup. With no existing backup file it starts a backup at
 * once. Otherwise it closes the loading dialog and shows an alert whose arguments carry the file
 * id.
 */
package app.ui.handlers

import android.os.Bundle
import app.main.formatDateTime
import com.google.api.services.drive.model.File
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.BackUpActivity

class BackupCheckMessageCoroutine(
    private val file: File?,
    private val activity: BackUpActivity
) {

    suspend fun run() {
        if (file == null) {
            activity.performBackup(activity)
        } else {
            activity.dismissLoadingDialog()
            val message = activity.getString(R.string.backup_check_msg)
            val args = Bundle().apply {
                putInt("ACTION", 9738)
                putString("MESSAGE", message) // 设置通报讯息资讯
                // The title is the file's modifiedTime in epoch milliseconds, turned into text by
                // formatDateTime.
                putString(
                    "TITLE",
                    formatDateTime(file.modifiedTime.value)
                ) // 设置标题资讯
                putString(
                    "FILE_ID",
                    file.id
                ) // 传入备份档案id作为参数(字串)
            }
            activity.showAlertDialog(args)
        }
    }
}
