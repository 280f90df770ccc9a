/*
 * Click handler for SearchDateDialog's buttons, chosen by an action code fixed at construction.
 * Code 0 closes the dialog, code 1 moves the view model back one year, and any other code launches
 * SearchDateSelectorLoader in the dialog's lifecycleScope.
 */
package dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 버튼 동작 설정
 */
class DialogButtonClickListener(private val owner: SearchDateDialog, private val action: Int) : View.OnClickListener
{
    companion object
    {
        const val CANCEL_BUTTON = 0
        const val PREVIOUS_YEAR = 1
    }

    override fun onClick(v: View)
    {
        // Codes other than the two constants fall through to the loader branch.
        when (action)
        {
            CANCEL_BUTTON ->
            {
                owner.dismiss()
            }
            PREVIOUS_YEAR ->
            {
                owner.viewModel.shiftYear(-1)
            }
            else ->
            {
                // The coroutine is tied to the owner's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed.
                owner.lifecycleScope.launch { SearchDateSelectorLoader(owner) }
            }
        }
    }
}
