/*
 * One listener type serves three WidgetSettingActivity controls, chosen by the action passed at
 * construction: 0 saves, 1 opens the theme selector, and any other value toggles a
 * DaySelectorDialog. Saving enqueues a one-time AppWidgetWorker carrying the activity's input
 * data, sets RESULT_OK and finishes, but only while interstitialAd is null. When an ad is held,
 * the click only shows the ad. The dialog branch keeps its instance in activity.colorDialog, so it
 * can tell whether it is showing.
 */
package app.ui.handlers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity
import com.garnetix.app.android.highlighttodo.activity.WidgetThemeSelectorActivity
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker
import dialog.DaySelectorDialog

class WidgetSettingClickListener(
    private val activity: WidgetSettingActivity,
    private val action: Int
): View.OnClickListener {

    override fun onClick(p0: View?) {
        when(action){
            ACTION_SAVE -> {
                if(activity.interstitialAd == null){
                    // buildInputData returns a builder, and its built Data becomes the worker's
                    // input.
                    val data = activity.buildInputData().build()
                    val request = OneTimeWorkRequest.Builder(AppWidgetWorker::class.java).setInputData(data).build()
                    WorkManager.getInstance(activity).enqueue(request)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // In this branch no work is enqueued, no result is set and the activity stays
                    // open.
                    activity.interstitialAd!!.show(activity)
                }
            }
            ACTION_THEME -> {
                val intent = Intent(activity, WidgetThemeSelectorActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val mColor = activity.viewModel.title.value
                // The current value of viewModel.title is sent under the THEME_COLOR extra.
                intent.putExtra("THEME_COLOR", mColor)
                activity.launchActivity(intent)
            }
            else -> {
                val args = Bundle()
                // count must hold a value, because a null throws before any dialog appears.
                args.putInt("START_DAY", activity.viewModel.count.value!!)
                // A click while the dialog is visible dismisses it rather than opening a second
                // one. A missing or hidden dialog is replaced by a new one.
                if(activity.colorDialog == null || !activity.colorDialog!!.isVisible){
                    activity.colorDialog = DaySelectorDialog()
                    activity.colorDialog!!.arguments = args
                    // A fragment that has not been added yet has a null tag, so the dialog is
                    // shown with a null tag.
                    activity.colorDialog!!.show(activity.supportFragmentManager, activity.colorDialog!!.tag)
                } else {
                    activity.colorDialog?.dismiss()
                }
            }
        }
    }

    companion object {
        private const val ACTION_SAVE = 0
        private const val ACTION_THEME = 1
    }
}
