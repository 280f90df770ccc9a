/*
 * Tells DiffUtil that two label rows are the same item when their label colors match, and
 * unchanged only when the selectors are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.LabelSelector

class LabelSelectorDiffCallback: DiffUtil.ItemCallback<LabelSelector>() {

    override fun areContentsTheSame(oldItem: LabelSelector, newItem: LabelSelector): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: LabelSelector, newItem: LabelSelector): Boolean {
        return oldItem.label.color == newItem.label.color
    }
}
