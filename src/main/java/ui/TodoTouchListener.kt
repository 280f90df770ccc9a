package ui

import app.main.GestureHandler
import com.garnetix.app.android.highlighttodo.activity.MainActivity

/**
 * Swiping the todo list right shows the previous day and swiping it left the next day.
 */
class TodoTouchListener(private val activity: MainActivity) : GestureHandler(activity) {
    override fun onSwipeRight() {
        activity.viewModel.shiftDay(-1)
    }

    override fun onSwipeLeft() {
        activity.viewModel.shiftDay(1)
    }
}
