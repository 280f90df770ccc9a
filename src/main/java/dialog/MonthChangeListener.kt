/*
 * Reacts to a month picked from the month grid by keeping the selected year and swapping in the
 * picked month, then launches startDateSetupCoroutine with the dialog.
 */
package dialog

import app.adapter.MonthAdapter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.time.Month

class MonthChangeListener(
    private val dialog: MoveDateSelectorDialog
) : MonthAdapter.MonthClickListener {

    // -----------------------------------------------------------------------------------------
    // Called when month selected.
    // -----------------------------------------------------------------------------------------
    override fun onMonthClicked(month: Month): Unit =
        with (dialog) {
            // Now the month changed.
            viewModel.selectedMonth.value =
                viewModel.selectedMonth.value!!.withMonth(month.value)

            // The launch follows the LiveData write, so the coroutine starts with the new month;
            // withMonth keeps the year, and the !! requires selectedMonth to be set.
            lifecycleScope.launch {
                startDateSetupCoroutine(this@with)
            }
        }
}
