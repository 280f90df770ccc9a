/*
 * A gesture handler that maps horizontal swipes to month steps in MoveDateSelectorDialog2's view
 * model: swiping left moves forward one month, swiping right moves back one.
 */
package dialog

import android.content.Context
import app.main.GestureHandler

/**
 * 좌우 스와이프로 월 이동
 */
class MonthStepperButton(private val selector: MoveDateSelectorDialog2, context: Context) : GestureHandler(context)
{
    override fun onSwipeLeft()
    {
        selector.viewModel.shiftMonth(1)
    }

    override fun onSwipeRight()
    {
        selector.viewModel.shiftMonth(-1)
    }
}
