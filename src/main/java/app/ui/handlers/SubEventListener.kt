package app.ui.handlers

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.SubEditorAdapter
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import com.garnetix.app.android.highlighttodo.db.SubEvent
import kotlin.jvm.internal.Ref

class SubEventListener(
    private val adapterRef: Ref.ObjectRef<ItemTouchHelper?>,
    private val activity: TodoEditorActivity
) : SubEditorAdapter.Listener {
    override fun onDragStart(subHolder: SubEditorAdapter.SubHolder) {
        // The helper is read through the Ref on each call, so it can be set after this listener is
        // built; while it is null, drags are ignored.
        adapterRef.element?.startDrag(subHolder)
    }

    override fun onDeleteClick(subEvent: SubEvent) {
        val args = Bundle()
        args.putParcelable("SUB_EVENT", subEvent)
        activity.showEditDialog(args)
        activity.binding.root.requestFocus()
    }

    override fun onItemClick(subEvent: SubEvent) {
        // Removes the item and renumbers seq from 0 in place. For example, removing the second of
        // three items leaves seq 0 and 1.
        activity.viewModel.getSubEvents().value = activity.viewModel.getSubEvents().value!!.minus(subEvent)
            .mapIndexed { i, e -> e.also { it.sub.seq = i } }
    }

    override fun onOrderChanged(subEvents: List<SubEvent>) {
        activity.viewModel.getSubEvents().value = subEvents
    }
}
