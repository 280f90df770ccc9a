/*
 * Gives SwipeTouchListener a MainActivity and returns that same activity from activity().
 */
package app.ui.handlers

import app.main.SwipeTouchListener
import com.garnetix.app.android.highlighttodo.activity.MainActivity

class MainActivityHelper(private val activityE: MainActivity) :
    SwipeTouchListener(activityE) {
    fun activity() = activityE
}
