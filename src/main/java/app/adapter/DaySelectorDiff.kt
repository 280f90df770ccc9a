package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.DaySelector

class DaySelectorDiff: DiffUtil.ItemCallback<DaySelector>() {

    /**
     * Contents compare whole items with equals. Items compare only day, so a change in selection
     * is still the same item.
     */
    override fun areContentsTheSame(oldItem: DaySelector, newItem: DaySelector): Boolean = (oldItem == newItem)

    override fun areItemsTheSame(oldItem: DaySelector, newItem: DaySelector): Boolean = (oldItem.day == newItem.day)

}
