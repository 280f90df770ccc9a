package dialog

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class MonthSelectorCoroutine2(private val dialog: SearchDateDialog, private val scope: CoroutineScope) {
    suspend operator fun invoke() {
        with(dialog) {
            // Loads the month list, then hides the placeholder and loading views and shows the
            // list views.
            val newList = app.viewmodel.SearchMonthSelectorsCoroutine()
            monthAdapter.value.updateMonths(newList)
            binding.emptyMonth.visibility = View.GONE
            binding.loading.visibility = View.GONE
            binding.monthList.visibility = View.VISIBLE
            binding.monthEmpty.visibility = View.VISIBLE
        }
        // Cancels the scope passed in once the months are shown, which stops any other work still
        // running in it.
        scope.cancel()
    }
}
