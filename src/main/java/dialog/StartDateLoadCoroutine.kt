package dialog

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadStartDates(dialog: StartDateSelectorDialog) {
    val viewModel = dialog.viewModel
    val startDateMillis = dialog.startDateMillis
    // The list is built on this dispatcher. The view updates below run back in the caller's
    // context.
    val startDateList = withContext(Dispatchers.a) {
        loadStartDateList(
            viewModel = viewModel,
            startDateMillis = startDateMillis
        )
    }
    dialog.dateAdapter.submitList(startDateList)
    dialog.binding.contentView.visibility = View.VISIBLE
    dialog.binding.contentFooter.visibility = View.VISIBLE
    dialog.binding.loadingView.visibility = View.GONE
    dialog.binding.loadingFooter.visibility = View.GONE
    // Cancels the receiver scope only after the list and view swaps are done.
    this.cancel()
}
