/*
 * Switches MoveDateSelectorDialog2 from the day calendar to the month picker. It builds the month
 * list off the main flow, hands it to the adapter, then swaps which title and body views are
 * visible.
 */
package dialog

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import app.viewmodel.MonthSelectorsCoroutine

suspend fun MonthSelectorCoroutine(selector: MoveDateSelectorDialog2)
{
    // Building runs on Dispatchers.IO; withContext returns to the caller's dispatcher before the
    // adapter and views are touched.
    val data = withContext(Dispatchers.IO) { MonthSelectorsCoroutine(selector.viewModel).build().toList() }

    selector.monthAdapter.submitList(data)

    selector.binding.clyYearMonthTitle.visibility = View.GONE
    selector.binding.llyCalendar.visibility = View.GONE

    // Visibility is swapped only after submitList, so the month grid shows with its new data.
    selector.binding.clyYearTitle.visibility = View.VISIBLE
    selector.binding.llyMonthSelector.visibility = View.VISIBLE

    // 작업 완료 후 코루틴 종료
    currentCoroutineContext().cancel()
}
