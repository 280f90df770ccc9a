/*
 * Moves the text size seek bar to each observed value; setProgress clamps values outside the bar's
 * range.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity

class WidgetSettingProgressObserver(private val activity: WidgetSettingActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.binding.sbTextSize.setProgress(value)
    }
}
