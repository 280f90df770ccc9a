package dialog

import android.view.View
import app.viewmodel.MonthSelectorsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun CoroutineScope.monthSelectorLoader(
    dialog: MoveDateSelectorDialog
) {
    // Grab view model instance.
    val viewModel = dialog.viewModel

    // Load the months to select from.
    val monthList = MonthSelectorsCoroutine(viewModel).build().toList()

    // Show the year-month list.
    dialog.monthAdapter.submitList(monthList)

    // Hides the calendar and its year-month title and shows the year title and month grid, so only
    // the month selector is visible.
    dialog.binding.clyYearMonthTitle.visibility = View.GONE
    dialog.binding.llyCalendar.visibility = View.GONE
    dialog.binding.clyYearTitle.visibility = View.VISIBLE
    dialog.binding.llyMonthSelector.visibility = View.VISIBLE

    // Finish this coroutine.
    cancel()
}
