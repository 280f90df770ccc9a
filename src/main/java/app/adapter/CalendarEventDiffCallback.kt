/*
 * Compares CalendarEventSelector items for DiffUtil: whole-object equality decides identity, and
 * an equal localDate alone marks the contents as unchanged.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.CalendarEventSelector

class CalendarEventDiffCallback : DiffUtil.ItemCallback<CalendarEventSelector>() {
    override fun areItemsTheSame(oldItem: CalendarEventSelector, newItem: CalendarEventSelector): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: CalendarEventSelector, newItem: CalendarEventSelector): Boolean = oldItem.localDate == newItem.localDate
}
