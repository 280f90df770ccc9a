/*
 * Diffs search date cells by localDate, so all null-date padding cells share one identity. An
 * entry counts as unchanged only when the whole selector is equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.SearchDateSelector

class SearchDateDiffCallback : DiffUtil.ItemCallback<SearchDateSelector>() {
    override fun areContentsTheSame(
        oldItem: SearchDateSelector,
        newItem: SearchDateSelector,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: SearchDateSelector,
        newItem: SearchDateSelector,
    ): Boolean {
        return oldItem.localDate == newItem.localDate
    }
}
