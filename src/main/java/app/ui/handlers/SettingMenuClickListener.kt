/*
 * Handles taps on the settings screen's menu rows. The action number fixed at construction picks
 * what every click does: show licenses, open backup or password setup, open the store listing,
 * toggle the task order selector, or show the privacy policy for any other number.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.activity.BackUpActivity
import com.garnetix.app.android.highlighttodo.activity.LicenseActivity
import com.garnetix.app.android.highlighttodo.activity.PasswordSettingActivity
import com.garnetix.app.android.highlighttodo.activity.PrivacyPolicyActivity
import com.garnetix.app.android.highlighttodo.activity.SettingActivity
import dialog.TaskOrderSelectorDialog

class SettingMenuClickListener (
    private val activity: SettingActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                activity.startActivity(Intent(activity, LicenseActivity::class.java))
            }

            1 -> {
                // The backup screen opens only when a password provider exists; otherwise password
                // setting opens.
                if (SettingActivity.hasPasswordProvider) {
                    activity.launchActivity(Intent(activity, BackUpActivity::class.java))
                }
                else {
                    activity.launchActivity(Intent(activity, PasswordSettingActivity::class.java))
                }
            }

            2 -> {
                // Actions 2 and 4 open the same store listing.
                activity.openStoreListing()
            }

            3 -> {
                val args = Bundle()
                // A failed read falls back to 5, the same value used when the key is absent.
                val taskOrder = try {
                    SharedPreferencesHolder.sharedPreferences.getInt("TASK_ORDER", 5)
                }
                catch (e: Exception) {
                    5
                }
                args.putInt("TASK_ORDER", taskOrder)

                // A tap while the selector is visible closes it rather than stacking a second one.
                // Otherwise a fresh dialog is created each time and opens with the stored order.
                if (activity.taskOrderDialog?.isVisible == true) {
                    activity.taskOrderDialog?.dismiss()
                }
                else {
                    activity.taskOrderDialog = TaskOrderSelectorDialog()
                    activity.taskOrderDialog?.arguments = args
                    activity.taskOrderDialog?.show(activity.supportFragmentManager, activity.taskOrderDialog?.tag)
                }
            }

            4 -> {
                activity.openStoreListing()
            }

            else -> {
                activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
            }
        }
    }
}
