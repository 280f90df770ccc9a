/*
 * Diffs sub-event rows, matching items by the id of subOne and comparing contents with data
 * equality.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.db.SubEvent

class SubEventDiffCallback : DiffUtil.ItemCallback<SubEvent>() {
    override fun areContentsTheSame(oldItem: SubEvent, newItem: SubEvent): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SubEvent, newItem: SubEvent): Boolean {
        return oldItem.subOne.id == newItem.subOne.id
    }
}
