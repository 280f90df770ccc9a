/*
 * Builds the copy date selector's week rows on the IO dispatcher and submits them to the week
 * adapter. It then switches the screen to the calendar view by showing the year-month title and
 * calendar and hiding the year title and month selector. Finally it cancels its scope, so each
 * scope serves one run.
 */
package app.ui.handlers

import android.view.View
import app.viewmodel.CopyDateSelectorsCoroutine
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class StartDateSelectorCoroutine(private val activity: CopyDateSelectorActivity,
                                 private val scope: CoroutineScope) {

    suspend operator fun invoke() {
        val list = withContext(Dispatchers.IO) { CopyDateSelectorsCoroutine(activity.viewModel)() }
        activity.weekAdapter.submitList(list)
        activity.binding.clyYearMonthTitle.visibility = View.VISIBLE
        activity.binding.llyCalendar.visibility = View.VISIBLE
        activity.binding.clyYearTitle.visibility = View.GONE
        activity.binding.llyMonthSelector.visibility = View.GONE
        scope.cancel()
    }
}
