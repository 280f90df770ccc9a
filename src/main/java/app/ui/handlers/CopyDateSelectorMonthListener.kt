/*
 * Maps swipes on the copy-date selector to month steps: a right swipe calls changeMonth(-1) and a
 * left swipe calls changeMonth(1).
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import app.main.GestureHandler

class CopyDateSelectorMonthListener(private val activity: CopyDateSelectorActivity
) : GestureHandler(activity) {

    override fun onSwipeRight() {
        activity.viewModel.changeMonth(-1) // 切换上一月份资料
    }

    override fun onSwipeLeft() {
        activity.viewModel.changeMonth(1) // 切换下一月份资料
    }

    }
