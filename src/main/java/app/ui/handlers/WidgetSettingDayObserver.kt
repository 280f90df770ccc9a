/*
 * Shows the observed start day as its full weekday name in the default locale; values must be 1
 * (Monday) to 7 (Sunday), or DayOfWeek.of throws.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

class WidgetSettingDayObserver(private val activity: WidgetSettingActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.binding.tvStartDayName.text = DayOfWeek.of(value).getDisplayName(TextStyle.FULL, Locale.getDefault())
    }
}
