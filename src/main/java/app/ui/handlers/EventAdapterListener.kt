package app.ui.handlers

import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.EventAdapter
import app.viewmodel.DroppedEventsToggle
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.db.TodoOne
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * adapterRef is read at each long press rather than copied, so a helper assigned to the holder
 * after this listener is built is still used. While the holder is empty, a long press does
 * nothing.
 */
class EventAdapterListener(
    private val activity: MainActivity,
    private val adapterRef: kotlin.jvm.internal.Ref.ObjectRef<ItemTouchHelper>
) : EventAdapter.EventActions {

    override fun submitTodos(todos: ArrayList<TodoOne>) {
        activity.lifecycleScope.launch {
            onReorderedCoroutine(activity, todos)
        }
    }

    override fun onEventClick(event: Event) {
        activity.lifecycleScope.launch(Dispatchers.Default) {
            // Todo: TodoとSubTodoの鬼門その1 UIスレッドで呼ばない方がいい可能性あり
            activity.viewModel.updateWidgetForEvent(activity, event)
            // cancel() here cancels only this launched coroutine's job once its update call has
            // returned, not the activity's scope.
            cancel()
        }
    }

    override fun onSubOneToggled(currentSubEvents: List<SubEvent>, subOne: SubOne) {
        activity.lifecycleScope.launch(Dispatchers.Default) {
            // Todo: TodoとSubTodoの鬼門その2 UIスレッドで呼ばない方がいい可能性あり
            activity.viewModel.updateWidgetForSubTodo(activity, currentSubEvents, subOne)
            cancel()
        }
    }

    override fun onEventIdSelected(id: Long, adapter: EventAdapter) {
        activity.lifecycleScope.launch {
            // The new list is built on Dispatchers.Default from the adapter's current list. It is
            // then submitted on the main thread, the default dispatcher of lifecycleScope.launch.
            val newList = withContext(Dispatchers.Default) {
                activity.viewModel.DroppedEventsToggle(id, adapter.currentList)
            }
            adapter.submitList(newList)
            cancel()
        }
    }

    override fun onEventLongClick(holder: EventAdapter.EventViewHolder) {
        adapterRef.element?.startDrag(holder)
    }

    override fun onEventMoreClick(event: Event, view: View) {
        if (event.todo.type == 0) {
            val popup = PopupMenu(ContextThemeWrapper(activity, R.style.popupMenu), view)
            popup.menu.apply {
                popup.menuInflater.inflate(R.menu.todo_editor_menu, this)
                if (event.todoOne.comment.isBlank()) removeItem(R.id.menu_comment)
            }

            popup.setForceShowIcon(true)

            popup.setOnMenuItemClickListener(TodoMenuItemClick(activity, event))
            popup.show()
        } else {
            val popup = PopupMenu(ContextThemeWrapper(activity, R.style.popupMenu), view)
            popup.menu.apply {
                popup.menuInflater.inflate(R.menu.challenge_editor_menu, this)
                if (event.todoOne.comment.isBlank()) removeItem(R.id.menu_comment)
            }
            popup.setForceShowIcon(true)
            popup.setOnMenuItemClickListener(
                OnMenuItemClick(activity, event))
            popup.show()
        }
    }

    override fun onDataChanged() {
        // Reapplies the scroll state saved in the activity after the list data changes. If no
        // layout manager is attached, nothing happens.
        activity.binding.rvTodo.layoutManager?.onRestoreInstanceState(activity.savedLayoutState)
    }
}
