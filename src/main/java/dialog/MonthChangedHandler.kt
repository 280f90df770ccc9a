/*
 * Given a YearMonth, fills the dialog's year and "MM. yyyy" headers, then refreshes its
 * day-of-week list with selectors built off the main thread.
 */
package dialog

import androidx.lifecycle.lifecycleScope
import app.viewmodel.StartDateSelectorsCoroutine
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MonthChangedHandler(
    private val dialog: MoveDateSelectorDialog
) : (YearMonth) -> Unit {
    override fun invoke(month: YearMonth) {
        dialog.lifecycleScope.launch {
            dialog.binding.tvYear.text = month.year.toString()
            dialog.binding.tvYearMonth.text = month.format(DateTimeFormatter.ofPattern("MM. yyyy"))

            // The selectors are built on the IO dispatcher, and the list is submitted once the
            // coroutine resumes in the lifecycle scope.
            dialog.dayOfWeekAdapter.submitList(withContext(Dispatchers.IO) {
                StartDateSelectorsCoroutine(dialog.viewModel, dialog.startDate).build()
            })
            // Cancels the launched job once the list is submitted.
            this.cancel()
        }
    }
}
