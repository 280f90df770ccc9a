package app.ui.handlers

import app.main.GestureHandler
import com.garnetix.app.android.highlighttodo.activity.CalendarActivity

class CalendarSwipeListener (
    private val activity: CalendarActivity
) : GestureHandler(activity) {
    /**
     * A right swipe moves back by one step and a left swipe forward. The step is one month.
     */
    override fun onSwipeRight() {
        activity.viewModel.shiftMonth(-1)
    }

    override fun onSwipeLeft() {
        activity.viewModel.shiftMonth(1)
    }
}
