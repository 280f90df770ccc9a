/*
 * Loads the month selectors from the dialog's view model in a suspend call and shows them in the
 * month list. It hides the date and year-month views and shows the year header. Afterwards it
 * cancels the scope it was given, which ends any other work in that scope.
 */
package dialog

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class MonthSelectorCoroutine2(private val dialog: SearchDateDialog, private val scope: CoroutineScope) {
    suspend operator fun invoke() {
        with(dialog) {
            val newList = app.viewmodel.SearchMonthSelectorsCoroutine(viewModel)()
            monthAdapter.submitList(newList.toList())
            binding.llyDate.visibility = View.GONE
            binding.clyYearMonth.visibility = View.GONE
            binding.rvMonth.visibility = View.VISIBLE
            binding.clyYear.visibility = View.VISIBLE
        }
        scope.cancel()
    }
}
