package dialog

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import app.viewmodel.StartMonthSelectorsCoroutine

/**
 * Loads on IO, then updates views back on the caller's context, which must be the main thread.
 */
suspend fun MonthSelectorCoroutine(selector: StartDateSelectorDialog)
{
    val data = withContext(Dispatchers.IO) { app.viewmodel.StartMonthSelectorsCoroutine() }

    selector.monthAdapter.value.submitList(data)

    // Loading and empty views are hidden even when the loaded list is empty.
    selector.binding.loadingView.visibility = View.GONE
    selector.binding.emptyView.visibility = View.GONE

    selector.binding.listView.visibility = View.VISIBLE
    selector.binding.listContainer.visibility = View.VISIBLE

    // 작업 완료 후 코루틴 종료
    currentCoroutineContext().cancel()
}
