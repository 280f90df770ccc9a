/*
 * Handles clicks on the highlighter dialog's empty areas: index DEFAULT_PALETTE (0) dismisses the
 * dialog, and any other index reports a cancel to the listener.
 */
package dialog

import android.view.View

class DialogClickListener(
    private val owner: HighlighterSelectorDialog,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            HighlighterSelectorDialog.DEFAULT_PALETTE -> owner.dismiss()
            else -> owner.listener.onCancelled()
        }
    }
}
