/*
 * Turns horizontal flings on a view into day changes. Each touch event goes to a GestureDetector,
 * whose listener checks that the fling is mostly horizontal and exceeds 100 px of distance and 100
 * px/s of velocity, then shifts the main view model by one day. A right fling moves back a day and
 * a left fling moves forward. The listener casts its outer instance to MainActivityHelper.
 */
package app.main

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.ui.handlers.MainActivityHelper
import kotlin.math.abs

abstract class SwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, SwipeGestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning true claims every touch sequence, so the view keeps receiving the move events
        // needed to detect a fling.
        return true
    }

    private inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
        private val minDistance = 100
        private val minVelocity = 100

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without a start event there is no distance to measure, so the fling is ignored.
            e1 ?: return false
            try {
                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > minDistance && abs(velocityX) > minVelocity) {
                        // ここにsetOnTouchListener()を登録したViewに対して左右にスワイプした時の挙動を記載します。
                        if (diffX > 0) {
                            // 右方向にフリックした時呼ばれます
                            val activityHelper: MainActivityHelper = this@SwipeTouchListener as MainActivityHelper
                            activityHelper.activity().viewModel.shiftDay(-1)
                            return true
                        } else {
                            // 左方向にフリックした時呼ばれます
                            val activityHelper: MainActivityHelper = this@SwipeTouchListener as MainActivityHelper
                            activityHelper.activity().viewModel.shiftDay(1)
                            return true
                        }
                    }
                }
            } catch (ex: Exception) {
                // An exception from the cast or the activity lookup is reported as an unhandled
                // fling.
                return false
            }
            return false
        }
    }
}
