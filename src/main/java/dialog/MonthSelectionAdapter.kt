/*
 * Moves the dialog's month state to a tapped month and starts a reload in the dialog's lifecycle
 * scope.
 */
package dialog

import app.adapter.MonthAdapter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.time.Month

class MonthSelectionAdapter(private val dialog: SearchDateDialog) : MonthAdapter.MonthClickListener
{
    override fun onMonthClicked(month: Month)
    {
        val monthValue = month.value
        // withMonth keeps the year, so picking March while November is shown gives March of that
        // same year; monthState must already hold a value.
        dialog.viewModel.monthState.value = dialog.viewModel.monthState.value!!.withMonth(monthValue)
        dialog.lifecycleScope.launch { SearchDateSelectorLoader(dialog) }
    }
}
