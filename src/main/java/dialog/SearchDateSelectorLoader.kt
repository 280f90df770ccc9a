package dialog

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Cancels the whole receiving scope at the end, so any other job running in that scope stops too.
 */
suspend fun CoroutineScope.SearchDateSelectorLoader(dialog: SearchDateSelectorDialog) {

    val viewModel = dialog.viewModel
    val date = dialog.date
    // Loaded off the caller's thread; the view updates below run back on the caller's dispatcher.
    val list = withContext(Dispatchers.IO) { viewModel.getSearchDateList(date) }
    dialog.adapter.submitList(list)

    dialog.binding.listView.visibility = View.VISIBLE
    dialog.binding.listTitle.visibility = View.VISIBLE

    dialog.binding.loadingView.visibility = View.GONE
    dialog.binding.loadingText.visibility = View.GONE

    cancel()
}
