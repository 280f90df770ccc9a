/*
 * Routes a click in MoveDateSelectorDialog by the mode fixed at construction: 0 closes the dialog
 * and 1 moves the shown year back by one.
 */
package dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DialogClickListener2(private val owner: MoveDateSelectorDialog, private var mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                owner.dismiss()
            }

            1 -> {
                owner.viewModel.shiftYear(-1)
            }

            else -> {
                // Any other mode runs startDateSetupCoroutine in the dialog's lifecycle scope,
                // which is cancelled when that lifecycle is destroyed.
                owner.lifecycleScope.launch { startDateSetupCoroutine(owner) }
            }
        }
    }
}
