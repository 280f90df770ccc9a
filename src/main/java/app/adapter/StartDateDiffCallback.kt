/*
 * Diffs start-date cells by localDate, with full equality for contents. Two cells with null dates
 * compare as the same item because null == null is true.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.StartDateSelector

class StartDateDiffCallback : DiffUtil.ItemCallback<StartDateSelector>() {
    override fun areContentsTheSame(
        oldItem: StartDateSelector,
        newItem: StartDateSelector
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: StartDateSelector,
        newItem: StartDateSelector
    ): Boolean {
        return oldItem.localDate == newItem.localDate
    }
}
