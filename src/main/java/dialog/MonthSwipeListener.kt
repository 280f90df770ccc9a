/*
 * Turns horizontal swipes into one-month steps on the dialog's view model.
 */
package dialog

import android.content.Context
import app.main.GestureHandler

class MonthSwipeListener(
    private val dialog: MoveDateSelectorDialog,
    context: Context
) : GestureHandler(context) {

    // -----------------------------------------------------------------------------------------
    // Triggered event's function when this gesture occurred.
    // -----------------------------------------------------------------------------------------
    override fun onSwipeLeft() = dialog.viewModel.shiftMonth(1)

    /**
     * Mirrors the left swipe, which steps forward, by stepping one month back.
     */
    override fun onSwipeRight() = dialog.viewModel.shiftMonth(-1)
}
