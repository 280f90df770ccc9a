/*
 * Turns horizontal flings over a RecyclerView into onSwipeRight or onSwipeLeft calls for
 * subclasses. Every touch event goes to one GestureDetector from both the intercept and the touch
 * callbacks. Intercept returns false, so the RecyclerView keeps handling scrolling and clicks
 * itself.
 */
package app.main

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

abstract class GestureHandler(context: Context) : RecyclerView.OnItemTouchListener {
    private val detector: GestureDetector = GestureDetector(context, SwipeGestureListener())

    private inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
        private val minDistance: Int = 100
        private val minVelocity: Int = 100

        override fun onFling(event: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return try {
                // Without a start event no distance can be measured, so the fling is declined.
                if (event == null) return false
                val deltaX: Float = e2.x - event.x
                // A fling counts only if it moves further horizontally than vertically and exceeds
                // 100 px and 100 px/s horizontally. For example, deltaX 150, deltaY 40 and
                // velocityX 800 give onSwipeRight, while deltaX -150 gives onSwipeLeft.
                if ((Math.abs(deltaX) > Math.abs(e2.y - event.y)) &&
                    (Math.abs(deltaX) > minDistance) &&
                    (Math.abs(velocityX) > minVelocity)) { if (deltaX > 0) onSwipeRight() else onSwipeLeft(); true
                    } else false
            } catch (exception: Exception) { false }
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { detector.onTouchEvent(e) }
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e); return false
    }
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        Log.i("gestureM aaaa ", "onRequestDisallowInterceptTouchEvent")
    }

    abstract fun onSwipeRight(); abstract fun onSwipeLeft()
}
