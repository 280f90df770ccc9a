/*
 * Long-press handler that passes its fixed holder to the adapter listener's onHolderLongClick and
 * consumes the event.
 */
package app.adapter

import android.view.View

class HighlighterLongClickListener(
    private val adapter: HighlighterEditorAdapter,
    private val holder: HighlighterEditorAdapter.HighlighterHolder,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        adapter.listener.onHolderLongClick(holder)
        return true
    }
}
