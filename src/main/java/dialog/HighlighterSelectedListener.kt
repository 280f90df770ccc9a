/*
 * Passes a highlighter tapped in the grid to the dialog's listener, then dismisses the dialog.
 */
package dialog

import app.adapter.HighlighterSelectorAdapter
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class HighlighterSelectedListener(private val dialog: HighlighterSelectorDialog) : HighlighterSelectorAdapter.Listener {
    override fun onHighlighterClick(highlighter: FreeHighlighter) {
        dialog.listener.onHighlighterSelected(highlighter)
        dialog.dismiss()
    }
}
