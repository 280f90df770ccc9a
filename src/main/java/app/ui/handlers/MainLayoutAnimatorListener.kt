/*
 * On every animation frame, copies the animated value into the calendar layout's top margin,
 * reassigns the params so the change is applied, and sets the calendar view type.
 */
package app.ui.handlers

import android.animation.ValueAnimator
import android.widget.LinearLayout
import app.main.CalendarType
import com.garnetix.app.android.highlighttodo.activity.MainActivity

class MainLayoutAnimatorListener(private val activity: MainActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = activity.binding.llyCalendar.layoutParams as LinearLayout.LayoutParams

        // The cast needs an integer animator such as one from ofInt; a float animator would throw
        // ClassCastException here.
        params.topMargin = animation.animatedValue as Int
        activity.binding.llyCalendar.layoutParams = params
        activity.viewModel.setViewType(CalendarType.CALENDAR_TYPE)
    }
}
