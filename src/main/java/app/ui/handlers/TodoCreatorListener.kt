package app.ui.handlers

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.SubEditorAdapter
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.SubEvent
import kotlin.jvm.internal.Ref

class TodoCreatorListener(
    private val adapterRef: Ref.ObjectRef<ItemTouchHelper?>,
    private val activity: TodoCreatorActivity
) : SubEditorAdapter.Listener {
    override fun onDragStart(holder: SubEditorAdapter.SubHolder) {
        // The helper is held through a Ref so it can be set after this listener is created. While
        // it is still null, the drag request is ignored.
        adapterRef.element?.startDrag(holder)
    }

    override fun onDeleteClick(event: SubEvent) {
        val msg = Bundle().apply {
            putParcelable("SUB_EVENT", event)
        }
        activity.showMessageDialog(msg)
        activity.binding.root.requestFocus()
    }

    override fun onItemClick(event: SubEvent) {
        // The view model receives a copy of the item whose sub has an empty name. All other fields
        // stay unchanged.
        activity.viewModel.updateSubEvent(event.copy(sub = event.sub.copy(name = "")))
    }

    override fun onOrderChanged(list: List<SubEvent>) {
        // Posts the reordered list as the new value as it stands.
        activity.viewModel.subEventsLiveData.value = list
    }

}
