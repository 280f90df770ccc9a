/*
 * WidgetCalendar holds a date value and a list of WEvent entries for a widget, and it can be
 * parcelled. writeToParcel stores the date, then the event count, then each event.
 * WidgetCalendarCreator reads them back in that same order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WidgetCalendar(
    val dateL: Long

    , val events: List<WidgetEvent.WEvent>
) : Parcelable {
    /**
     * With no arguments the date is -1 and the event list is empty.
     */
    constructor() : this(-1, emptyList())
    constructor(dateL: Long) : this(dateL, emptyList())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dateL)
        // The count must come before the events so the creator can read exactly that many.
        dest.writeInt(events.size)
        events.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetCalendar> = WidgetCalendarCreator()
    }

    override fun describeContents() = 0

    class WidgetCalendarCreator : Parcelable.Creator<WidgetCalendar> {
        override fun createFromParcel(source: Parcel): WidgetCalendar {
            // The long read here is the dateL written first.
            val calendarL = source.readLong()
            val eventCount = source.readInt()
            // The list is sized to the stored count, and each event is rebuilt from the parcel in
            // write order.
            val events = ArrayList<WidgetEvent.WEvent>(eventCount).apply {
                for (i in 0 until eventCount) {
                    add(WidgetEvent.WEvent.CREATOR.createFromParcel(source))
                }
            }
            return WidgetCalendar(calendarL, events)
        }

        override fun newArray(size: Int) = arrayOfNulls<WidgetCalendar>(size)
    }
}
