/*
 * Lets DiffUtil treat two ChallengeDateSelector entries as the same cell when their localDate
 * values are equal, and as unchanged only when the whole entries are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.ChallengeDateSelector

class ChallengeDateDiffCallback : DiffUtil.ItemCallback<ChallengeDateSelector>() {

    override fun areContentsTheSame(oldItem: ChallengeDateSelector, newItem: ChallengeDateSelector): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ChallengeDateSelector, newItem: ChallengeDateSelector): Boolean {
        return oldItem.localDate == newItem.localDate
    }
}
