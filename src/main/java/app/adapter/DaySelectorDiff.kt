package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.DaySelector

class DaySelectorDiff: DiffUtil.ItemCallback<DaySelector>() {

    /**
     * a compares whole items with equals. b compares only day, so a change in selection still
     * matches in b.
     */
    override fun a(oldItem: DaySelector, newItem: DaySelector): Boolean = (oldItem == newItem)

    override fun b(oldItem: DaySelector, newItem: DaySelector): Boolean = (oldItem.day == newItem.day)

}
