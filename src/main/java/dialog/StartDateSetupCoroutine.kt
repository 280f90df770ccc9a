/*
 * Builds the start-date selectors on IO and submits them to the day-of-week adapter. Then shows
 * the year-month title and calendar, hides the year title and month selector, and cancels its
 * receiver scope.
 */
package dialog

import android.view.View
import app.viewmodel.StartDateSelectorsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.startDateSetupCoroutine(dialog: MoveDateSelectorDialog) {
    dialog.dayOfWeekAdapter.submitList(withContext(Dispatchers.IO) {
        StartDateSelectorsCoroutine(dialog.viewModel, dialog.startDate).build()
    })
    dialog.binding.clyYearMonthTitle.visibility = View.VISIBLE
    dialog.binding.llyCalendar.visibility = View.VISIBLE
    dialog.binding.clyYearTitle.visibility = View.GONE
    dialog.binding.llyMonthSelector.visibility = View.GONE
    // This cancels the caller's scope, so any later work in that scope does not run.
    this.cancel()
}
