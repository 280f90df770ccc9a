/*
 * Builds one selector for each month from January to December and marks the month held in the
 * dialog's monthState, which must be set.
 */
package app.viewmodel

import com.garnetix.app.android.highlighttodo.util.MonthSelector
import java.time.Month

class SearchMonthSelectorsCoroutine(private val viewModel: SearchDateSelectorDialogViewModel) : () -> Collection<MonthSelector> {

    override fun invoke(): Collection<MonthSelector> {
        val selectedMonth = viewModel.monthState.value!!.month

        return Month.values().map { MonthSelector(it, it == selectedMonth) }
    }
}
