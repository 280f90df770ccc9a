/*
 * Turns swipes into month changes: a right swipe shifts the view model one month back, and a left
 * swipe shifts it one month forward.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.MainActivity
import app.main.GestureHandler

class MainActivityCounterListener(
    private val activity: MainActivity
) : GestureHandler(activity) {

    override fun onSwipeRight() {
        activity.viewModel.shiftMonth(-1)
    }

    override fun onSwipeLeft() {
        activity.viewModel.shiftMonth(1)
    }

}
