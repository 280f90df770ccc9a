/*
 * Handles back presses on the settings screen by returning RESULT_OK to the caller and then
 * finishing the activity.
 */
package app.ui.handlers

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.garnetix.app.android.highlighttodo.activity.SettingActivity

class BackPressCallback(private val activity: SettingActivity): OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

}
