/*
 * Runs a restore screen: tapping the button starts RecoveryCoroutine with the typed password, and
 * a Google Drive backup check runs again after account consent succeeds. Dialog callbacks
 * overridden from DialogHostActivity handle the rest: a positive click with action 2323 shows a
 * loading dialog and starts recoveryFileCoroutine on the IO dispatcher for the given FILE_ID,
 * while message results finish, return a result code, or close the database and restart the app's
 * launch task. createDriveService builds a Drive client for the stored Google account.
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.FormAltBinding
import app.ui.handlers.ActionClickListener
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.RecoveryCoroutine
import app.ui.handlers.recoveryFileCoroutine
import app.ui.handlers.RestoreDriveFileCheckCoroutine
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBindings
import android.view.View

class RestoreActivity : DialogHostActivity() {
    private val binding: FormAltBinding by lazy {
        // Inflate the layout and look up every view the binding requires
        val view = layoutInflater.inflate(R.layout.activity_restore, null, false)
        // Six views are checked in order, but only the button, password field and back icon go
        // into FormAltBinding; the barrier and two text views must merely exist, and missingId
        // names the first one absent.
        var missingId = R.id.barrier_title
        if ((ViewBindings.findChildViewById<View>(view, R.id.barrier_title) as Barrier?) != null) {
            missingId = R.id.btn_recovery
            val submitButton = ViewBindings.findChildViewById<View>(view, R.id.btn_recovery) as Button?
            if (submitButton != null) {
                missingId = R.id.et_pw
                val passwordText = ViewBindings.findChildViewById<View>(view, R.id.et_pw) as EditText?
                if (passwordText != null) {
                    missingId = R.id.iv_back
                    val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
                    if (imageView != null) {
                        missingId = R.id.tv_guide
                        if ((ViewBindings.findChildViewById<View>(view, R.id.tv_guide) as TextView?) != null) {
                            missingId = R.id.tv_title
                            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?) != null) {
                                return@lazy FormAltBinding(view as ConstraintLayout, submitButton, passwordText, imageView)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Assigned in onCreate; onDestroy unregisters it, so both rely on onCreate having reached that
     * assignment.
     */
    lateinit var driveConsentLauncher: ActivityResultLauncher<Intent>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(window) {
            navigationBarColor = ContextCompat.getColor(this@RestoreActivity, R.color.colorIcon)
            applyCloseTransition()
        }

        binding.imageView.setOnClickListener(ActionClickListener(this, 6))
        binding.submitButton.setOnClickListener {
            // Each tap launches a new lifecycleScope coroutine with the text read at tap time, so
            // two quick taps start two recoveries.
            lifecycleScope.launch { RecoveryCoroutine(this@RestoreActivity, binding.inputField.text.toString()).run() }
        }

        // Registering here in onCreate keeps the call before the activity reaches STARTED, as
        // registerForActivityResult requires.
        driveConsentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // After consent the Drive check runs again.
            if (result.resultCode == RESULT_OK) lifecycleScope.launch { DriveRestoreTask(this@RestoreActivity).run(this) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        driveConsentLauncher.unregister()
    }

    override fun onPosClicked(extras: Bundle) {
        super.onPosClicked(extras)

        if (extras.getInt("ACTION") == 2323) {
            // The outer coroutine shows the loading dialog, starts recovery as a separate
            // lifecycleScope job and then cancels only itself; the IO job is not its child, so it
            // keeps running.
            lifecycleScope.launch {
                showLoadingDialog()
                val fileId = extras.getString("FILE_ID")!!
                lifecycleScope.launch(Dispatchers.IO) { recoveryFileCoroutine(this@RestoreActivity, fileId) }
                cancel()
            }
        }
    }

    override fun onMessageResult(extras: Bundle) {
        super.onMessageResult(extras)
        when (extras.getInt("ACTION")) {
            4554 -> finish()
            2134 -> {
                // The database is closed and its shared instance cleared before the restart, so
                // nothing reuses the old open connection afterwards.
                with(EventDB.instance) {
                    if (this != null && isOpen) {
                        close()
                    }
                }

                EventDB.instance = null
                val intent: Intent = packageManager.getLaunchIntentForPackage(packageName)!!
                // makeRestartActivityTask clears the current task and starts the launcher activity
                // as its root; the !! above throws if the package has no launch intent.
                startActivity(Intent.makeRestartActivityTask(intent.component))
            }
            5979 -> {
                setResult(6342)
                finish()
            }
        }
    }

    fun createDriveService(): Drive {
        // The credential asks only for the Drive app-data scope and uses the stored Google account
        // email as a com.google account.
        val requestCredential = GoogleAccountCredential.usingOAuth2(this, listOf(DriveScopes.DRIVE_APPDATA)).apply {
            selectedAccount = Account(MasterPreference.readGoogleAccount().email, "com.google")
        }
        return Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), requestCredential)
            .setRootUrl(System.getProperty("drive.root.url", Drive.DEFAULT_ROOT_URL))
            .setApplicationName(getString(R.string.app_name))
            .build()
    }


    // Shows the loading dialog, checks the Drive backup off the main thread, then cancels the scope
    class DriveRestoreTask(val activity: RestoreActivity) {
        /**
         * scope is the caller's coroutine; cancelling it after the IO check returns ends that
         * coroutine, so no later work in it runs.
         */
        suspend fun run(scope: CoroutineScope) {
            with(activity) {
                showLoadingDialog()
                withContext(Dispatchers.IO) {
                    RestoreDriveFileCheckCoroutine(this@with).checkDriveFile()
                }
                scope.cancel()
            }
        }
    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
