/*
 * Base activity that screens extend to share dialog handling, slide transitions, an
 * activity-result launcher and window styling. It keeps one reference each to a loading, an alert
 * and a confirm dialog. Showing a new alert or confirm dialog first dismisses the visible one, and
 * onDestroy dismisses a leftover loading or alert dialog. The launcher is registered in onCreate
 * and forwards each result to handleActivityResult, so launchActivity only works after onCreate.
 * The dialog listener callbacks here only log, so subclasses override them to act on the user's
 * answer.
 */
package app.ui.handlers

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.platform.ClearCredentialCompat
import app.platform.TransitionCompat
import com.garnetix.app.android.highlighttodo.R
import dialog.ActionDialogFragment
import dialog.LoadingDialog
import dialog.MessageDialog

open class DialogHostActivity : AppCompatActivity(), ActionDialogFragment.ActionListener,
    MessageDialog.MessageDialogListener {

    private var loadingDialog: LoadingDialog? = null
    private var alertDialog: ActionDialogFragment? = null
    private var confirmDialog: MessageDialog? = null

    /**
     * lateinit, so calling launchActivity before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    /**
     * Receives each result of an activity started through launchActivity; it does nothing unless
     * overridden.
     */
    open fun handleActivityResult(activityResult: ActivityResult) {}
    fun launchActivity(intent: Intent) {
        activityLauncher.launch(intent)
    }

    fun applyCloseTransition() {
        // API 34 and up use the compat helpers. Older versions fall back to the deprecated
        // overridePendingTransition with the slide animations.
        if (Build.VERSION.SDK_INT >= 34) {
            ClearCredentialCompat.overrideReverseTransition(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_from_end, R.anim.slide_to_start)
        }
    }

    fun applyOpenTransition() {
        if (Build.VERSION.SDK_INT >= 34) {
            TransitionCompat.overrideSlideTransition(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_from_start, R.anim.slide_to_end)
        }
    }

    /**
     * Each call creates a new dialog and overwrites the reference, so a dialog shown earlier can
     * no longer be reached by dismissLoadingDialog. Not cancelable, so back presses and outside
     * taps don't close it.
     */
    fun showLoadingDialog() {
        loadingDialog = LoadingDialog().apply {
            isCancelable = false
            show(supportFragmentManager, tag)
        }
    }

    fun showLoadingDialogWithArgs(bundle: Bundle) {
        loadingDialog = LoadingDialog().apply {
            arguments = bundle
            isCancelable = false
            show(supportFragmentManager, tag)
        }
    }

    /**
     * Dismisses only a dialog that is attached to the fragment manager. Any exception from the
     * check or from dismiss is logged and swallowed, not rethrown.
     */
    fun dismissLoadingDialog() {
        try {
            if (loadingDialog?.isAdded == true) {
                try {
                    loadingDialog?.dismiss()
                } catch (e: Exception) {
                    Log.i("loadingEx stop", e.message.toString())
                }
            }
        } catch (e: Exception) {
            Log.i("loadingEx check", e.message.toString())
        }
    }

    fun showAlertDialog(bundle: Bundle) {
        // Only a visible alert is dismissed before the reference moves to the new dialog.
        if (alertDialog?.isVisible == true) alertDialog?.dismiss()
        val dialog = ActionDialogFragment().apply {
            arguments = bundle
        }
        alertDialog = dialog
        dialog.show(supportFragmentManager, alertDialog?.tag)
    }

    fun showConfirmDialog(bundle: Bundle) {
        if (confirmDialog?.isVisible == true) confirmDialog?.dismiss()
        val dialog = MessageDialog().apply {
            arguments = bundle
        }
        confirmDialog = dialog
        // Unlike alert dialogs, confirm dialogs can't be closed by a back press or an outside tap.
        dialog.isCancelable = false
        confirmDialog!!.show(supportFragmentManager, confirmDialog?.tag)
    }

    override fun onPosClicked(bundle: Bundle) {
        Log.i(javaClass.name, "onPosClicked")
    }

    override fun onNegClicked(bundle: Bundle?) {
        Log.i(javaClass.name, "onNegClicked")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The status bar and the navigation bar both take the toolbar color.
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorToolbar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorToolbar)
        // Result launchers have to be registered before the activity reaches STARTED, which is why
        // this happens in onCreate.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleActivityResult(result)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog?.isAdded == true)
            loadingDialog?.dismiss()
        if (alertDialog?.isAdded == true)
            alertDialog?.dismiss()
        // Releases the launcher. A new one is registered in the next onCreate.
        activityLauncher.unregister()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Log.i("tetetea", "onCreate")
    }

    override fun onStart() {
        super.onStart()
        val window = window
        val decorView = window.decorView
        val wic = WindowInsetsControllerCompat(window, decorView)
        // 32 is UI_MODE_NIGHT_YES, so isNight is true only when the masked mode is night.
        val isNight = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == 32
        // Follow the system theme where supported, otherwise follow battery saver
        AppCompatDelegate.setDefaultNightMode(
            if (Build.VERSION.SDK_INT >= 29) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
        )
        // Outside night mode the status bar is flagged light, which makes its icons draw dark.
        wic.isAppearanceLightStatusBars = !isNight
    }

    override fun onMessageResult(bundle: Bundle) {
        Log.i(javaClass.name, "onDismiss")
    }

    companion object {
        const val defaultFlags = 0
    }
}
