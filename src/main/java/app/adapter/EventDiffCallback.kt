package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.db.Event

class EventDiffCallback : DiffUtil.ItemCallback<Event>() {
    override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
        val old = oldItem.todoOne
        val new = newItem.todoOne
        if (old.id == new.id) {
            return true
        }
        return false
    }
}
