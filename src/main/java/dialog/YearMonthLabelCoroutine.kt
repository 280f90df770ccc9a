/*
 * Refreshes StartDateSelectorDialog for a given month. It writes the year and month labels, builds
 * the day data on Dispatchers.IO from the dialog's startDateMillis, and submits the result to its
 * date adapter.
 */
package dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import viewmodel.StartDateMillisCoroutine
import java.time.YearMonth
import java.time.format.DateTimeFormatter

suspend fun YearMonthLabelCoroutine(dialog: StartDateSelectorDialog, month: YearMonth)
{
    dialog.binding.yearLabel.setText(month.getYear().toString())
    // The "MM. yyyy" pattern turns month 3 of a year into "03. " followed by the four-digit year.
    dialog.binding.monthLabel.setText(month.format(DateTimeFormatter.ofPattern("MM. yyyy")))

    // The data depends only on dialog.startDateMillis; the month parameter feeds only the two
    // labels.
    val data = withContext(Dispatchers.IO) { dialog.viewModel.StartDateMillisCoroutine(dialog.startDateMillis) }

    dialog.dateAdapter.value.submitList(data)

    // 작업 완료 후 코루틴 종료
    currentCoroutineContext().cancel()
}
