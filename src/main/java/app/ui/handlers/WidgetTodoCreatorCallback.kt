package app.ui.handlers

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.SubEditorAdapter
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.SubEvent
import kotlin.jvm.internal.Ref

class WidgetTodoCreatorCallback (
    private val recyclerViewRef: Ref.ObjectRef<ItemTouchHelper?>,
    private val activity: WidgetTodoCreatorActivity
) : SubEditorAdapter.Listener {
    override fun onDragStart(viewHolder: SubEditorAdapter.SubHolder) {
        // While the reference is still null, no drag starts.
        recyclerViewRef.element?.startDrag(viewHolder)
    }

    override fun onDeleteClick(subEvent: SubEvent) {
        val args = Bundle().apply {
            putParcelable("SUB_EVENT", subEvent)
        }
        activity.apply {
            // Deletion waits for the user to confirm in the dialog.
            showSubEditorDialog(args)
            binding.root.requestFocus()
        }
    }

    override fun onItemClick(subEvent: SubEvent) {
        // The copy keeps every other field of the sub event and of its nested sub; only the nested
        // name changes.
        activity.viewModel.updateSubEvent(subEvent.copy(sub = subEvent.sub.copy(name = "")))
    }

    override fun onOrderChanged(newList: List<SubEvent>) {
        // LiveData.value may only be set on the main thread; observers receive the reordered list
        // as a whole.
        activity.viewModel.subEventsLiveData.value = newList
    }
}
