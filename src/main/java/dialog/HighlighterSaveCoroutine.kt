/*
 * Toggles whether highlighter labels are shown. The flag is inverted, committed synchronously to
 * shared preferences and pushed to the view model. The adapter's current highlighters are then
 * rebuilt as selectors on the IO dispatcher and submitted again.
 */
package dialog

import androidx.core.content.edit
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.util.HighlighterSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.saveHighlighterLabel(
    dialog: HighlighterSelectorDialog
) {

    dialog.run {

        // A null state counts as false, so the first toggle stores true.
        val selected = !(viewModel.selectedState.value ?: false)

        SharedPreferencesHolder.sharedPreferences.edit(commit = true) {
            putBoolean("IS_HIGHLIGHTER_LABEL_SHOWED", selected)
        }

        viewModel.selectedState.value = selected

        val items = withContext(Dispatchers.IO) {

            viewModel.toSelectors(

                adapter.currentList.map(HighlighterSelector::highlighter)
            )
        }

        adapter.submitList(items)
    }

    cancel()
}
