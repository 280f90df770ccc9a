/*
 * Builds the month picker for the copy-date selector. GetMonthSelectorsCoroutine computes the
 * pages on a background dispatcher, and the pages are then submitted to monthAdapter. The calendar
 * views are then hidden and the year title and month selector shown, on the caller's dispatcher,
 * which must be the main thread. The caller's scope is cancelled at the end.
 */
package app.ui.handlers

import android.view.View
import app.viewmodel.GetMonthSelectorsCoroutine
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class MonthSelectorCoroutine(
    private val activity: CopyDateSelectorActivity
) {
    suspend fun run(scope: CoroutineScope) {
        val vm = activity.viewModel
        val fetchedPages = withContext(Dispatchers.Default) {
            GetMonthSelectorsCoroutine(vm).run()
        }

        activity.monthAdapter.submitList(fetchedPages) // 透过adapter装载日期资料清单
        activity.binding.clyYearMonthTitle.visibility = View.GONE
        activity.binding.llyCalendar.visibility = View.GONE
        activity.binding.clyYearTitle.visibility = View.VISIBLE
        activity.binding.llyMonthSelector.visibility = View.VISIBLE
        scope.cancel() // 结束协程
    }
}
