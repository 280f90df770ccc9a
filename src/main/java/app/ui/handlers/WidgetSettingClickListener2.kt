/*
 * Handles clicks on widget setting controls by action code. 0 flips the enabled flag. 1 writes
 * "#000000" into the value held inside visible. Any other code opens the system request for
 * scheduling exact alarms.
 */
package app.ui.handlers

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity

class WidgetSettingClickListener2(private val activity: WidgetSettingActivity,
                                  private val action: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action) {
            0 -> {
                // The !! throws if enabled has no value yet.
                activity.viewModel.enabled.value = !activity.viewModel.enabled.value!!
            }
            1 -> {
                activity.viewModel.visible.value.value = "#000000"
            }
            else -> {
                val intent = Intent().apply {
                    // Inside apply, action resolves to the Intent's action property, not the
                    // listener's action field.
                    action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                }

                activity.launchActivity(intent)
            }
        }
    }
}
