/*
 * Fills in the year and the "MM. yyyy" label for the given month, then builds the week list from
 * the view model and submits it to the week adapter.
 */
package app.ui.handlers

import app.viewmodel.CopyDateSelectorsCoroutine
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.time.YearMonth
import java.time.format.DateTimeFormatter

suspend fun CoroutineScope.copyDateMonth(
    activity: CopyDateSelectorActivity,
    month: YearMonth
) {
    activity.binding.tvYear.text = month.year.toString()
    activity.binding.tvYearMonth.text = month.format(DateTimeFormatter.ofPattern("MM. yyyy"))
    // The list is built on the default dispatcher, and submitList runs back on the caller's
    // context once withContext returns.
    activity.weekAdapter.submitList(withContext(Dispatchers.Default) {
        CopyDateSelectorsCoroutine(activity.viewModel)()
    })
    // Cancelling the receiver scope ends the coroutine that called this.
    this.cancel()
}
