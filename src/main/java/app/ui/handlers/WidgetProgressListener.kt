/*
 * Moves the alpha seek bar on the widget settings screen to the given value.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity

class WidgetProgressListener(private val activity: WidgetSettingActivity): (Int) -> Unit {
    override fun invoke(alphaValue: Int) {
        activity.binding.sbAlpha.progress = alphaValue
    }

}
