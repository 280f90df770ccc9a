/*
 * Turns horizontal swipes into month steps: a left swipe calls shiftMonth(1), a right swipe
 * shiftMonth(-1).
 */
package dialog

import android.content.Context
import app.main.GestureHandler

class SearchDateStepper(private val dialog: SearchDateDialog, context: Context?) : GestureHandler(context!!) {
    override fun onSwipeLeft() {
        dialog.viewModel.shiftMonth(1)
    }

    override fun onSwipeRight() {
        dialog.viewModel.shiftMonth(-1)
    }
}
