/*
 * Tells ListAdapter how to diff day selectors. Two entries are the same row when their weekdays
 * have the same ISO number (1 for Monday to 7 for Sunday), and unchanged only when they are equal
 * as a whole.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.ChallengeDaySelector

class ChallengeDayDiffCallback : DiffUtil.ItemCallback<ChallengeDaySelector>() {
    override fun areContentsTheSame(
        oldItem: ChallengeDaySelector,
        newItem: ChallengeDaySelector,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: ChallengeDaySelector,
        newItem: ChallengeDaySelector,
    ): Boolean {
        return oldItem.dayOfWeek.value == newItem.dayOfWeek.value
    }
}
