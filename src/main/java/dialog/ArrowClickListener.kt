/*
 * Maps a click to a month or year step on the dialog's view model, with the kind of step fixed by
 * the number given at construction.
 */
package dialog

import android.view.View

class ArrowClickListener(
    private val dialog: MoveDateSelectorDialog2,
    kind: Int
) : View.OnClickListener {

    // -----------------------------------------------------------------------------------------
    // Typed event.
    // -----------------------------------------------------------------------------------------
    private val action = kind

    // -----------------------------------------------------------------------------------------
    // The corresponding back or forth arrow clicked and moved on.
    // -----------------------------------------------------------------------------------------
    override fun onClick(v: View?): Unit = with (dialog) {
        // Kind 0 moves the month back by one; any other kind, 1 or 7 alike, moves the year forward
        // by one.
        when (action) {
            0 -> viewModel.shiftMonth(-1)
            else -> viewModel.shiftYear(1)
        }
    }
}
