/*
 * Diffs weekday rows, treating two entries as the same item when their ISO day numbers (1 to 7)
 * match.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import java.time.DayOfWeek

class DayOfWeekDiffCallback : DiffUtil.ItemCallback<DayOfWeek>() {
    override fun areContentsTheSame(oldItem: DayOfWeek, newItem: DayOfWeek): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: DayOfWeek, newItem: DayOfWeek): Boolean =
        oldItem.value == newItem.value
}
