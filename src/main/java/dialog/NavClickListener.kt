/*
 * Handles a click that either steps the dialog's view model one month forward or launches
 * MonthSelectorCoroutine with the dialog in the dialog's lifecycle scope.
 */
package dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class NavClickListener(
    private val dialog: MoveDateSelectorDialog2,
    kind: Int
) : View.OnClickListener {

    // -----------------------------------------------------------------------------------------
    // Typed event.
    // -----------------------------------------------------------------------------------------
    private val action = kind

    // -----------------------------------------------------------------------------------------
    // The next month is shown, or the selector coroutine is started.
    // -----------------------------------------------------------------------------------------
    override fun onClick(v: View?): Unit =
        with (dialog) {
            // Only kind 0 steps the month; every other value, 1 included, takes the launch branch.
            when (action) {
                0 -> viewModel.shiftMonth(1)

                else -> lifecycleScope.launch {
                    // The job belongs to the dialog's lifecycle scope, so it is cancelled if the
                    // dialog is destroyed first.
                    MonthSelectorCoroutine(this@with)
                }
            }
    }
}
