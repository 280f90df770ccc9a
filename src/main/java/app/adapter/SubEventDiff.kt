package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.SubEventWithColor

class SubEventDiff: DiffUtil.ItemCallback<SubEventWithColor>() {

    /**
     * Compares with equals, so a change in color or completion makes it false.
     */
    override fun areContentsTheSame(oldItem: SubEventWithColor, newItem: SubEventWithColor): Boolean =
        (oldItem == newItem)

    /**
     * Matches items by subOne id alone.
     */
    override fun areItemsTheSame(oldItem: SubEventWithColor, newItem: SubEventWithColor): Boolean =
        (oldItem.subEvent.subOne.id == newItem.subEvent.subOne.id)

}
