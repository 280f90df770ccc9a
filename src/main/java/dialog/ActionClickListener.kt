/*
 * Routes a click by mode: mode 0 moves the owner's view model forward one month, and any other
 * mode launches MonthSelectorCoroutine2 in the owner's lifecycle scope.
 */
package dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActionClickListener(
    private val owner: SearchDateDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                owner.viewModel.shiftMonth(1)
            }
            else -> {
                owner.lifecycleScope.launch {
                    MonthSelectorCoroutine2(owner, this)()
                }
            }
        }
    }

}
