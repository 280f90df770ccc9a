/*
 * Holds a long date value, a list of CalendarEvent objects, three flags and a viewType int as a
 * Parcelable. Writing goes date, event count, each event, isToday, isSelected, isPossible,
 * viewType, and CalendarDateCreator reads in exactly that order. The secondary constructors build
 * an entry with dateL -1, no events and isPossible true.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SearchDateSelectorPre(
    val dateL: Long,
    val calendarEvents: List<CalendarEvent>,
    var isToday: Boolean = false,
    var isSelected: Boolean = false,
    var isPossible: Boolean = false,
    var viewType: Int
) : Parcelable {

    /**
     * Unlike the primary constructor's default of false, this sets isPossible to true, along with
     * dateL -1 and an empty event list.
     */
    constructor(viewType: Int) : this(-1, emptyList(), false, false, true, viewType)
    /**
     * Same as the viewType constructor, but with a fixed viewType of 2442.
     */
    constructor() : this(-1, emptyList(), false, false, true, 2442)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(dateL)
        // The count prefix tells the reader how many CalendarEvent records follow; an empty list
        // writes just 0.
        out.writeInt(calendarEvents.size)
        calendarEvents.forEach { calendarEvent ->
            calendarEvent.writeToParcel(out, flags)
        }
        out.writeInt(if (isToday) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (isPossible) 1 else 0)
        out.writeInt(viewType)
    }

    class CalendarDateCreator() : Parcelable.Creator<SearchDateSelectorPre> {
        override fun createFromParcel(parcel: Parcel): SearchDateSelectorPre {

            val dateL: Long
            val calendarEvents: MutableList<CalendarEvent>
            val isToday: Boolean
            val isSelected: Boolean
            val isPossible: Boolean
            val viewType: Int

            parcel.run {
                dateL = readLong()

                // This MutableList is passed straight into the List property, with no copy.
                calendarEvents = mutableListOf<CalendarEvent>()
                val tempCalendarEventSize = readInt()
                repeat(tempCalendarEventSize) {
                    calendarEvents.add(CalendarEvent.CREATOR.createFromParcel(this))
                }

                isToday = readInt() != 0
                isSelected = readInt() != 0
                isPossible = readInt() != 0
                // Read last, matching the writer, which puts viewType after the three flags.
                viewType = readInt()
            }

            return SearchDateSelectorPre(
                dateL = dateL,
                calendarEvents = calendarEvents,
                isToday = isToday,
                isSelected = isSelected,
                isPossible = isPossible,
                viewType = viewType
            )
        }

        override fun newArray(size: Int): Array<SearchDateSelectorPre?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDateSelectorPre> = CalendarDateCreator()
    }
}
