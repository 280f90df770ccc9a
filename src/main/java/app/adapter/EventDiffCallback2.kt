package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.db.Event

class EventDiffCallback2 : DiffUtil.ItemCallback<Event>() {
    override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
        return oldItem.todoOne.id == newItem.todoOne.id
    }
}
