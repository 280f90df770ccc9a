/*
 * Handles two main-screen buttons chosen by actionId: 0 switches between checklist and calendar
 * views, and any other id opens search. The calendar panel slides by animating its top margin
 * between zero and minus twice llyAnim's height over 200 ms, and the view model's view type
 * records the active mode.
 */
package app.ui.handlers

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.activity.SearchActivity
import app.main.CalendarType

class MainActivityClickListener(private val activity: MainActivity, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // A view type that has not been set yet is handled as checklist mode.
                when (activity.viewModel.viewTypeLiveData.value ?: CalendarType.CHECKLIST_TYPE) {
                    CalendarType.CHECKLIST_TYPE -> {
                        // A hidden panel is simply made visible and switched to calendar mode. A
                        // visible one instead runs the slide-in back to margin zero, and this
                        // branch does not change the view type itself.
                        if (activity.binding.llyCalendar.visibility == View.GONE) {
                            activity.binding.llyCalendar.visibility = View.VISIBLE
                            activity.viewModel.setViewType(CalendarType.CALENDAR_TYPE)
                        } else {
                            ValueAnimator.ofInt(-activity.binding.llyAnim.height * 2, 0)
                                .apply {
                                    duration = 200
                                    addUpdateListener(
                                        MainLayoutAnimatorListener(activity)
                                    )
                                }.start()
                        }
                    }
                    else -> {
                        ValueAnimator.ofInt(0, -activity.binding.llyAnim.height * 2)
                            .apply {
                                duration = 200
                                ValueAnimator.ofInt()
                                // Each frame writes the margin back through layoutParams so the
                                // layout updates, and it sets checklist mode again on every frame.
                                addUpdateListener {
                                    val params = activity.binding.llyCalendar.layoutParams as LinearLayout.LayoutParams
                                    params.topMargin = it.animatedValue as Int
                                    activity.binding.llyCalendar.layoutParams = params
                                    activity.viewModel.setViewType(CalendarType.CHECKLIST_TYPE)
                                }
                            }.start()
                    }
                }
            }
            else -> {
                val intent = Intent(activity, SearchActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
                activity.launchActivity(intent)
            }
        }
    }

}
