/*
 * Sets the DiffUtil rules for month cells: identity by whole-object equality, with contents
 * unchanged whenever both cells hold the same Month.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.MonthSelector

class MonthDiffCallback : DiffUtil.ItemCallback<MonthSelector>() {
    override fun areItemsTheSame(oldItem: MonthSelector, newItem: MonthSelector) = oldItem == newItem
    override fun areContentsTheSame(oldItem: MonthSelector, newItem: MonthSelector) = oldItem.month == newItem.month
}
