package app.ui.handlers

import android.view.View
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
        // Pages are built on Default; the results come back to the caller's context, which must be
        // main because views are touched below.
        val fetchedPages = withContext(Dispatchers.Default) {
            GetMonthSelectorsCoroutine(vm).run()
        }

        activity.monthAdapter.value.setItems(fetchedPages) // 透过adapter装载日期资料清单
        activity.binding.loadingIndicator.visibility = View.GONE
        activity.binding.loadingLabel.visibility = View.GONE
        activity.binding.resultCard.visibility = View.VISIBLE
        activity.binding.monthList.visibility = View.VISIBLE
        // The scope is cancelled only after the list is shown.
        scope.cancel() // 结束协程
    }
}
