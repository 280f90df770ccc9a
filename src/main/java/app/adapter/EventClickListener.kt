package app.adapter

import com.garnetix.app.android.highlighttodo.db.Event

class EventClickListener(
    val adapter: SearchEventAdapter,
    val holder: SearchEventAdapter.SearchEventViewHolder
) : SubEventAdapter.OnSubEventClickListener {
    override fun onItemClick() {
        val event = adapter.peek(holder.bindingAdapterPosition)
        // Clicks whose holder position no longer maps to an event are ignored.
        if (event != null) {
            adapter.listener.onEventSelected(event)
        }
    }
}
