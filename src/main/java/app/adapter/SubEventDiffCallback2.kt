/*
 * Tells DiffUtil that two entries are the same row when their sub.seq values match, and unchanged
 * only when the SubEvents are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.db.SubEvent

class SubEventDiffCallback2: DiffUtil.ItemCallback<SubEvent>() {

    override fun areContentsTheSame(oldItem: SubEvent, newItem: SubEvent): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SubEvent, newItem: SubEvent): Boolean {
        return oldItem.sub.seq == newItem.sub.seq
    }
}
