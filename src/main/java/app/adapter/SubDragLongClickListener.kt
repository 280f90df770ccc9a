/*
 * Long-press handler that asks the adapter's listener to start dragging its fixed holder,
 * consuming the event.
 */
package app.adapter

import android.view.View

class SubDragLongClickListener(
    private val adapter: SubEditorAdapter,
    private val holder: SubEditorAdapter.SubHolder,
): View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        adapter.listener.onDragStart(holder)
        return true
    }
}
