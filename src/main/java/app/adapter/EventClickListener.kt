/*
 * Turns a sub-event tap into selection of the parent search row's Event.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.garnetix.app.android.highlighttodo.db.Event

class EventClickListener(
    val adapter: SearchEventAdapter,
    val holder: SearchEventAdapter.SearchEventViewHolder
) : SubEventAdapter.OnSubEventClickListener {
    override fun onItemClick() {
        // The position is read twice and each read is checked; a stale holder or a null peek
        // result reports nothing.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val event = adapter.peek(holder.bindingAdapterPosition)
        if (event != null) {
            adapter.listener.onEventSelected(event)
        }
    }
}
