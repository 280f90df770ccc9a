/*
 * Tells DiffUtil which calendar dot cells match: items are the same when the whole objects are
 * equal, and contents count as unchanged when both share a localDate.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.CalendarDotSelector

class CalendarDotDiffCallback : DiffUtil.ItemCallback<CalendarDotSelector>() {
    override fun areItemsTheSame(oldItem: CalendarDotSelector, newItem: CalendarDotSelector): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: CalendarDotSelector, newItem: CalendarDotSelector): Boolean = oldItem.localDate == newItem.localDate
}
