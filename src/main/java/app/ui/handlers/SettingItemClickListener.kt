/*
 * Handles taps on the settings screen's account and option items. The action number fixed at
 * construction picks what every click does: return OK, ask to log out, unlink, toggle the label
 * switch, email support, show the terms of use, or open login for any other number. Dialogs are
 * raised through the activity with a Bundle that carries MESSAGE and, for alerts, an ACTION code.
 */
package app.ui.handlers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.LoginActivity
import com.garnetix.app.android.highlighttodo.activity.SettingActivity
import com.garnetix.app.android.highlighttodo.activity.TermsOfUseActivity
import com.garnetix.app.android.highlighttodo.activity.UnlinkActivity

class SettingItemClickListener (
    private val activity: SettingActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }

            1 -> {
                val message = activity.getString(R.string.logout_msg)
                val args = Bundle().apply {
                    putInt("ACTION", 5979)
                    putString("MESSAGE", message)
                }
                activity.showAlertDialog(args)
            }

            2 -> {
                // hasPasswordProvider is read from the activity's companion. When it is false, an
                // explanatory alert opens in place of the unlink screen.
                if (SettingActivity.hasPasswordProvider) {
                    activity.launchActivity(Intent(activity, UnlinkActivity::class.java))
                }
                else {
                    val message = activity.getString(R.string.unlink_no_password_msg)
                    val args = Bundle().apply {
                        putInt("ACTION", 3234)
                        putString("MESSAGE", message)
                    }
                    activity.showAlertDialog(args)
                }
            }

            3 -> {
                // A failed read, such as a value of another type stored under this key, counts as
                // on, so that tap turns the labels off.
                val isLabelSwitchOn = try {
                    SharedPreferencesHolder.sharedPreferences.getBoolean("IS_LABEL_SWITCH_ON", true)
                }
                catch (e: Exception) {
                    true
                }
                val newLabelSwitchState = !isLabelSwitchOn
                val editor = SharedPreferencesHolder.sharedPreferences.edit()
                editor.putBoolean("IS_LABEL_SWITCH_ON", newLabelSwitchState)
                // commit writes synchronously, so the new value is stored before the broadcast
                // below reaches any receiver that reads it.
                editor.commit()

                // The label shows the new state, the opposite of the value read: reading on shows
                // off in the inactive colour, and reading off shows on in the point colour.
                if (isLabelSwitchOn) {
                    activity.binding.tvCategorySwitch.text = activity.getString(R.string.switch_off)
                    activity.binding.tvCategorySwitch.setTextColor(
                        ContextCompat.getColor(activity,
                            R.color.colorInactiveText))
                }
                else {
                    activity.binding.tvCategorySwitch.text  = activity.getString(R.string.switch_on)
                    activity.binding.tvCategorySwitch.setTextColor(
                        ContextCompat.getColor(activity,
                            R.color.colorPoint))
                }
                val intent = Intent("LABEL_SWITCH_CHANGED_ACTION")
                // LocalBroadcastManager delivers only to receivers registered in this app's
                // process.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
            }

            4 -> {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a bare mailto: URI matches only apps that handle email.
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.email_address)))
                    putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.contact_email_subject))
                    // The body lists the device model, SDK level and app version. From Android 13
                    // (TIRAMISU) getPackageInfo takes the PackageInfoFlags overload; below that it
                    // takes the int flags overload.
                    putExtra(Intent.EXTRA_TEXT,
                        activity.getString(R.string.device_name) +" : "+ android.os.Build.MODEL + "\n" +
                                activity.getString(R.string.os_version) +" : "+ android.os.Build.VERSION.SDK_INT + "\n" +
                                activity.getString(R.string.app_version) +" : "+
                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                    activity.packageManager.getPackageInfo(activity.packageName,
                                        PackageManager.PackageInfoFlags.of(0))
                                else activity.packageManager.getPackageInfo(activity.packageName, 0)
                                ).versionName + "\n\n" +
                                activity.getString(R.string.contact_email_guide) + "\n\n"
                    )
                }
                // If no app can take the chooser intent, the caught exception leads to a confirm
                // dialog instead of a crash.
                val exception = try {
                    activity.startActivity(Intent.createChooser(intent, "Email Apps"))
                    null
                }
                catch (e: ActivityNotFoundException) {
                    e
                }
                if (exception != null) {
                    val message = activity.getString(R.string.email_app_not_found_msg)
                    val args = Bundle().apply {
                        putString("MESSAGE", message)
                    }
                    activity.showConfirmDialog(args)
                }
            }

            5 -> {
                // The terms of use open with a plain startActivity, unlike the unlink and login
                // screens here, which go through launchActivity.
                activity.startActivity(Intent(activity, TermsOfUseActivity::class.java))
            }

            else -> {
                activity.launchActivity(Intent(activity, LoginActivity::class.java))
            }
        }
    }
}
