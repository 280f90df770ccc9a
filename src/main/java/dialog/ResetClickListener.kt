/*
 * In MoveDateSelectorDialog, mode 0 moves the shown month forward by one, and any other mode runs
 * monthSelectorLoader in the dialog's lifecycle scope.
 */
package dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ResetClickListener(private val owner: MoveDateSelectorDialog, private var mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                owner.viewModel.shiftMonth(1)
            }

            else -> owner.lifecycleScope.launch { monthSelectorLoader(owner) }
        }
    }
}
