/*
 * Switches the main screen's arrow icon to match a calendar type: up for the calendar type and
 * down for the checklist type. A null or any other type leaves the icon unchanged.
 */
package app.ui.handlers

import app.main.CalendarType
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.MainActivity

class MainActivityArrowIcon(private val activity: MainActivity): (CalendarType?) -> Unit {
    override fun invoke(type: CalendarType?) {
        when (type) {
            CalendarType.CALENDAR_TYPE -> activity.binding.ivCalendarArrow.setImageResource(R.drawable.ic_arrow_up)
            CalendarType.CHECKLIST_TYPE -> activity.binding.ivCalendarArrow.setImageResource(R.drawable.ic_arrow_down)
            else -> {}
        }
    }
}
