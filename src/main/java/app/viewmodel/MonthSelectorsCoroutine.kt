/*
 * Builds the twelve month selectors from January to December, flagging only the month of the
 * dialog's selectedMonth, which must be set.
 */
package app.viewmodel

import com.garnetix.app.android.highlighttodo.util.MonthSelector
import java.time.Month

class MonthSelectorsCoroutine(
    private val viewModel: MoveDateSelectorDialogViewModel
) {
    fun build(): Collection<MonthSelector> {
        val month = viewModel.selectedMonth.value!!.month
        return Month.values().map { MonthSelector(it, it == month) }
    }
}
