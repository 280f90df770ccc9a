/*
 * Routes clicks on setting rows by a fixed action code. Code 0 opens the privacy options form, 1
 * opens the restore screen or the password screen, 2 toggles the start-day dialog, and 3 opens the
 * question screen. Every other code opens the recommended apps screen.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.main.SharedPreferencesHolder
import com.google.android.ump.UserMessagingPlatform
import com.garnetix.app.android.highlighttodo.activity.PasswordSettingActivity
import com.garnetix.app.android.highlighttodo.activity.QuestionActivity
import com.garnetix.app.android.highlighttodo.activity.RecommendedAppActivity
import com.garnetix.app.android.highlighttodo.activity.RestoreActivity
import com.garnetix.app.android.highlighttodo.activity.SettingActivity
import dialog.DaySelectorDialog
import java.time.DayOfWeek

internal class SettingClickListener(private val settingActivity: SettingActivity, private val action: Int): View.OnClickListener {

    override fun onClick(p0: View?) {

        // The action is fixed at construction, so each row gets its own listener instance.
        when(action) {

            //show the privacy options form
            0 -> {

                // Dismissal goes to ConsentFormDismissListener, which shows a dialog only when the
                // form reports an error.
                UserMessagingPlatform.showPrivacyOptionsForm(settingActivity, ConsentFormDismissListener(settingActivity))

            }

            //set a password
            1 -> {

                // The SettingActivity.hasPasswordProvider flag picks RestoreActivity when true and
                // PasswordSettingActivity otherwise.
                if(SettingActivity.hasPasswordProvider) {

                    //show the restore screen
                    val intent = Intent(settingActivity, RestoreActivity::class.java)

                    settingActivity.launchActivity(intent)

                } else {

                    //show a password setting screen
                    settingActivity.launchActivity(Intent(settingActivity, PasswordSettingActivity::class.java))

                }

            }

            //show day selector dialog
            2 -> {

                val args = Bundle()

                // java.time numbers Monday 1 through Sunday 7, so the default start day is 7.
                var day = DayOfWeek.SUNDAY.value

                // If the preferences can't be read, the default of 7 is kept.
                try {

                    val sharedPreferences = SharedPreferencesHolder.sharedPreferences

                    day = sharedPreferences.getInt("START_DAY", day)

                } catch(e: Exception) {

                    //do nothing

                }

                args.putInt("START_DAY", day)

                // A click while the dialog is visible closes it. Otherwise a new dialog is created
                // and stored on the activity, so the next click can find it.
                if(settingActivity.startDayDialog?.isVisible == true) {

                    settingActivity.startDayDialog?.dismiss()

                } else {

                    DaySelectorDialog().apply {

                        arguments = args

                        settingActivity.startDayDialog = this

                        // A fragment not yet added has a null tag, so the dialog is shown with a
                        // null tag.
                        show(settingActivity.supportFragmentManager, settingActivity.startDayDialog?.tag)

                    }

                }

            }

            //show the question screen
            3 -> {

                val questionIntent = Intent(settingActivity, QuestionActivity::class.java)

                settingActivity.startActivity(questionIntent)

            }

            //show the recommendation apps screen
            else -> {

                val intent = Intent(settingActivity, RecommendedAppActivity::class.java)

                settingActivity.startActivity(intent)


            }

        }

    }

}
