/*
 * Applies a list of highlighters to the selector dialog, switching between the empty-palette
 * layout and the recycler view so that exactly one of them is visible.
 */
package dialog

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

import android.view.View

class HighlighterListUpdater(

    private val dialog: HighlighterSelectorDialog

): (List<FreeHighlighter>) -> Unit {

    override fun invoke(list: List<FreeHighlighter>) {

        dialog.run {

            if (list.isEmpty()) {

                // Submitting an empty list clears out rows left over from an earlier non-empty
                // update.
                adapter.submitList(emptyList())

                binding.emptyPaletteLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE

            } else {

                adapter.submitList(viewModel.toSelectors(list))

                binding.emptyPaletteLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }
}
