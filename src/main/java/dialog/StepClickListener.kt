/*
 * For MoveDateSelectorDialog, mode 0 moves the shown month back by one and any other mode moves
 * the year forward by one, both through the dialog's view model.
 */
package dialog

import android.view.View

class StepClickListener(private val owner: MoveDateSelectorDialog, private var mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                owner.viewModel.shiftMonth(-1)
            }

            else -> {
                owner.viewModel.shiftYear(+1)
            }
        }
    }
}
