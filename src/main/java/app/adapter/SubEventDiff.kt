package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.SubEventWithColor

class SubEventDiff: DiffUtil.ItemCallback<SubEventWithColor>() {

    /**
     * a compares with equals, so a change in color or completion makes it false.
     */
    override fun a(oldItem: SubEventWithColor, newItem: SubEventWithColor): Boolean =
        (oldItem == newItem)

    /**
     * b matches items by subOne id alone.
     */
    override fun b(oldItem: SubEventWithColor, newItem: SubEventWithColor): Boolean =
        (oldItem.subEvent.subOne.id == newItem.subEvent.subOne.id)

}
