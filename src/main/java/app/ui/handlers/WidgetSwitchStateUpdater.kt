/*
 * Shows the widget switch state on the action bar label: on in the point colour, off in the
 * inactive text colour.
 */
package app.ui.handlers

import androidx.core.content.ContextCompat
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity

class WidgetSwitchStateUpdater (
    private val activity: WidgetSettingActivity
) : ((Boolean) -> Unit) {
    override fun invoke(state: Boolean) {
        // Each call sets both the text and the colour, so the label never shows one state's text
        // in the other state's colour.
        if (state) {
            activity.binding.tvActionBarSwitch.text = activity.getString(R.string.switch_on)
            activity.binding.tvActionBarSwitch.setTextColor(
                ContextCompat.getColor(activity,
                    R.color.colorPoint))
        }
        else {
            activity.binding.tvActionBarSwitch.text  = activity.getString(R.string.switch_off)
            activity.binding.tvActionBarSwitch.setTextColor(
                ContextCompat.getColor(activity,
                    R.color.colorInactiveText))
        }
    }
}
