/*
 * Diffs CopyDateSelector lists: entries with the same localDate are the same item, and an item
 * counts as unchanged only when the whole selector is equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.CopyDateSelector

class CopyDateDiffCallback : DiffUtil.ItemCallback<CopyDateSelector>() {
    override fun areContentsTheSame(
        oldItem: CopyDateSelector,
        newItem: CopyDateSelector,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: CopyDateSelector,
        newItem: CopyDateSelector,
    ): Boolean {
        return oldItem.localDate == newItem.localDate
    }
}
