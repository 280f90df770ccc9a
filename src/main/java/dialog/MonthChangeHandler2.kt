/*
 * Reacts to a change of the displayed month in the search-date dialog. It updates the year and
 * month labels, then builds the date selectors on the IO dispatcher and submits them to the date
 * adapter, all within the dialog's lifecycle scope.
 */
package dialog

import androidx.lifecycle.lifecycleScope
import app.viewmodel.SearchDateSelectorsCoroutine
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MonthChangeHandler2(

    private val dialog: SearchDateDialog

): (YearMonth) -> Unit {

    override fun invoke(month: YearMonth) {

        dialog.lifecycleScope.launch {

            dialog.run {

                binding.tvYear.text = month.year.toString()
                binding.tvYearMonth.text = month.format(DateTimeFormatter.ofPattern("MM. yyyy"))

                // The selectors are built from the dialog's searchDate and view model; the month
                // argument only feeds the labels above.
                val items = withContext(Dispatchers.IO) { SearchDateSelectorsCoroutine(viewModel, searchDate)() }

                dateAdapter.submitList(items)
            }

            cancel()
        }
    }
}
