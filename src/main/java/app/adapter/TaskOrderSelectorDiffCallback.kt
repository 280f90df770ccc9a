/*
 * Tells DiffUtil that two order options are the same row when their ids match, and need no rebind
 * only when the selectors are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.TaskOrderSelector

class TaskOrderSelectorDiffCallback: DiffUtil.ItemCallback<TaskOrderSelector>() {

    override fun areContentsTheSame(oldItem: TaskOrderSelector, newItem: TaskOrderSelector): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: TaskOrderSelector, newItem: TaskOrderSelector): Boolean =
        oldItem.id == newItem.id
}
