/*
 * Builds the start-date list on the IO dispatcher, submits it to the dialog's adapter, and then
 * switches the dialog to its calendar view by showing the year-month title and calendar and hiding
 * the year title and month selector.
 */
package dialog

import android.view.View
import app.viewmodel.StartDateSelectorsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadStartDates(dialog: MoveDateSelectorDialog2) {
    val viewModel = dialog.viewModel
    val startDate = dialog.startDate
    val startDateList = withContext(Dispatchers.IO) {
        StartDateSelectorsCoroutine(viewModel, startDate).build()
    }
    dialog.dateAdapter.submitList(startDateList)
    dialog.binding.clyYearMonthTitle.visibility = View.VISIBLE
    dialog.binding.llyCalendar.visibility = View.VISIBLE
    dialog.binding.clyYearTitle.visibility = View.GONE
    dialog.binding.llyMonthSelector.visibility = View.GONE
    // Cancels the receiving scope once the views are switched, which also stops any other work
    // running in it.
    this.cancel()
}
