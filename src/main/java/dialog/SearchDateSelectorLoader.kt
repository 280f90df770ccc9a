/*
 * Builds a SearchDateDialog's date items on the IO dispatcher, submits them to its date adapter,
 * switches the dialog to the date and year-month panels, and then cancels the receiving scope.
 */
package dialog

import android.view.View
import app.viewmodel.SearchDateSelectorsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.SearchDateSelectorLoader(dialog: SearchDateDialog) {

    val viewModel = dialog.viewModel
    val date = dialog.searchDate
    // The view changes after this line run back on the caller's dispatcher, which must be the main
    // thread.
    val list = withContext(Dispatchers.IO) { SearchDateSelectorsCoroutine(viewModel, date)() }
    dialog.dateAdapter.submitList(list)

    dialog.binding.llyDate.visibility = View.VISIBLE
    dialog.binding.clyYearMonth.visibility = View.VISIBLE

    dialog.binding.rvMonth.visibility = View.GONE
    dialog.binding.clyYear.visibility = View.GONE

    // Cancels the whole receiver scope, including any sibling coroutines, so that scope cannot be
    // reused.
    cancel()
}
