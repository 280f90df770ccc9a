/*
 * Uploads the file returned by dbFile() to Google Drive. The button passes the typed password to
 * BackupCoroutine, the consent launcher resumes with performBackup once the user grants Drive
 * access, and a positive answer to a dialog tagged 9738 overwrites an existing Drive file through
 * backupFile. Both upload paths fetch the file and upload it on the IO dispatcher, then replace
 * the loading dialog with a confirm dialog tagged 4554, whose result closes the screen.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.binding.FormBinding

import app.main.CrashReporter

import app.ui.handlers.BackupCoroutine
import app.ui.handlers.dbFile
import app.ui.handlers.BackUpFileUploader
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.DriveFileCheckCoroutine
import app.ui.handlers.driveFileUpload

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.MasterPreference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBindings
import android.view.View

class BackUpActivity: DialogHostActivity() {
    companion object {
        const val IDLE = 0

        /**
         * Suspends until DriveFileCheckCoroutine finishes for this activity; unlike
         * InitDriveConsentCoroutine, it neither switches dispatcher nor shows a loading dialog.
         */
        suspend fun driveFileCheck(activity: BackUpActivity) = DriveFileCheckCoroutine(activity).run()
    }

    // Inflates the layout and fails with the name of the first required view that is missing
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_backup, null, false)
        // id is reassigned before each lookup so that the error names the first missing view; the
        // barrier and the two text views are only checked for presence and are not kept.
        var id = R.id.barrier_title
        if ((ViewBindings.findChildViewById<View>(view, R.id.barrier_title) as Barrier?) != null) {
            id = R.id.btn_backup
            val submitButton = ViewBindings.findChildViewById<View>(view, R.id.btn_backup) as Button?
            if (submitButton != null) {
                id = R.id.et_pw
                val passwordText = ViewBindings.findChildViewById<View>(view, R.id.et_pw) as EditText?
                if (passwordText != null) {
                    id = R.id.iv_back
                    val iconView = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
                    if (iconView != null) {
                        id = R.id.tv_guide
                        if ((ViewBindings.findChildViewById<View>(view, R.id.tv_guide) as TextView?) != null) {
                            id = R.id.tv_title
                            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?) != null) {
                                // The root must be a ConstraintLayout; the binding keeps the
                                // button, the password field and the back icon.
                                return@lazy FormBinding(view as ConstraintLayout, submitButton, passwordText, iconView)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Assigned in onCreate and unregistered in onDestroy; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var driveConsentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.navigationBarColor = androidx.core.content.ContextCompat.getColor(this, R.color.colorIcon)
        applyCloseTransition()
        binding.iconView.setOnClickListener { finish() }
        binding.submitButton.setOnClickListener {
            lifecycleScope.launch {
                // The password is checked again before Drive is touched; this launch's own scope is
                // passed in so the check can cancel it when done.
                BackupCoroutine(this@BackUpActivity, binding.inputField.text.toString()).run(this)
            }
        }
        // Only RESULT_OK continues, so a cancelled or refused consent leaves the screen as it is.
        // The outer launch only starts the inner one, which shows the loading dialog and then
        // waits for performBackup.
        driveConsentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            lifecycleScope.launch {
                if(result.resultCode == RESULT_OK){
                    lifecycleScope.launch {
                        showLoadingDialog()
                        performBackup(this@BackUpActivity)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        driveConsentLauncher.unregister()
    }

    /**
     * When dbFile() yields null, the method returns at once, with no upload and no confirm dialog;
     * otherwise the dialogs are shown back on the caller's dispatcher.
     */
    suspend fun performBackup(activity: BackUpActivity) {
        try {
            val file = withContext(Dispatchers.IO) {
                activity.dbFile()
            } ?: return

            // Any exception thrown during the upload is rethrown by withContext and lands in the
            // catch below.
            withContext(Dispatchers.IO) {
                driveFileUpload(file, activity)
            }

            activity.dismissLoadingDialog()
            val msg = activity.getString(R.string.backup_success_msg)
            val bundle = Bundle()
            // ACTION 4554 makes onMessageResult finish the activity once the dialog reports back,
            // on success and on failure alike.
            bundle.putInt("ACTION", 4554)
            bundle.putString("MESSAGE", msg)

            activity.showConfirmDialog(bundle)

        } catch (e: Exception) {
            val msg = e.message
            activity.dismissLoadingDialog()

            // The exception text is not shown; every failure gives the user the same message.
            val msg1 = activity.getString(R.string.backup_failure_msg)
            val bundle = Bundle()
            bundle.putInt("ACTION", 4554)
            bundle.putString("MESSAGE", msg1)

            activity.showConfirmDialog(bundle)
        }
    }

    /**
     * Same flow as performBackup, except that it uploads over the Drive file with the given id and
     * also reports failures to CrashReporter.
     */
    suspend fun backupFile(activity: BackUpActivity, fileId: String) {
        try {
            val file = withContext(Dispatchers.IO) {
                activity.dbFile()
            } ?: return

            withContext(Dispatchers.IO) {
                BackUpFileUploader(file, activity, fileId).upload()
            }

            activity.dismissLoadingDialog()
            val msg = activity.getString(R.string.backup_success_msg)
            val bundle = Bundle()
            bundle.putInt("ACTION", 4554)
            bundle.putString("MESSAGE", msg)

            activity.showConfirmDialog(bundle)

        } catch (e: Exception) {
            val msg = e.message

            CrashReporter.instance.recordError(activity, e)

            activity.dismissLoadingDialog()

            val msg1 = activity.getString(R.string.backup_failure_msg)
            val bundle = Bundle()
            bundle.putInt("ACTION", 4554)
            bundle.putString("MESSAGE", msg1)

            activity.showConfirmDialog(bundle)
        }
    }

    fun createDriveService(): Drive {
        val credential =
            GoogleAccountCredential.usingOAuth2(this, listOf("https://www.googleapis.com/auth/drive.appdata"))
        credential.selectedAccount =
            Account(MasterPreference.readGoogleAccount().email, "com.google")

        return Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setRootUrl(System.getProperty("drive.root.url", Drive.DEFAULT_ROOT_URL))
            .setApplicationName(getString(R.string.app_name)).build()
    }

    override fun onMessageResult(data: Bundle) {
        super.onMessageResult(data)
        // 5979 hands result code 6342 to the caller before closing, and 4554 only closes; any
        // other action is left to the superclass.
        when(data.getInt("ACTION")) {
            5979 -> {
                setResult(6342)
                finish()
            }
            4554 -> {
                finish()
            }
        }
    }
    override fun onPosClicked(data: Bundle) {
        super.onPosClicked(data)
        when(data.getInt("ACTION")) {
            9738 -> {
                lifecycleScope.launch {
                    showLoadingDialog()

                    // The dialog must carry FILE_ID; !! throws NullPointerException if it is
                    // absent.
                    val fileId = data.getString("FILE_ID")!!

                    backupFile(this@BackUpActivity, fileId)
                    // Runs after backupFile has returned and ends this launched coroutine's job.
                    cancel()
                }
            }
        }
    }
}
