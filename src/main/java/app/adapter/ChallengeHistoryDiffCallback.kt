/*
 * Diffs ChallengeHistory lists by treating entries with the same date number as the same cell, so
 * all -1 placeholders share one identity. Contents match only on full equality.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.ChallengeHistory

class ChallengeHistoryDiffCallback : DiffUtil.ItemCallback<ChallengeHistory>() {
    override fun areContentsTheSame(
        oldItem: ChallengeHistory,
        newItem: ChallengeHistory,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: ChallengeHistory,
        newItem: ChallengeHistory,
    ): Boolean {
        return oldItem.date == newItem.date
    }
}
