/*
 * When a month is clicked, swaps that month into the view model's selected YearMonth and reloads
 * the start dates.
 */
package dialog

import androidx.lifecycle.lifecycleScope
import app.adapter.MonthAdapter
import java.time.Month
import kotlinx.coroutines.launch

class MonthPickerListener(
    private val dialog: MoveDateSelectorDialog2
) : MonthAdapter.MonthClickListener {

    override fun onMonthClicked(selectedMonth: Month) {

        // Keeps the year and changes only the month, so March with June clicked becomes June of
        // the same year.
        dialog.viewModel.selectedMonth.value =
            dialog.viewModel.selectedMonth.value!!.withMonth(selectedMonth.value)

        dialog.lifecycleScope.launch {
            loadStartDates(dialog)
        }
    }
}
