/*
 * Holds a date value, its CalendarEvent list, today and selected flags and a viewType, and parcels
 * them along with the nested events. The list is written as a count followed by each event. The
 * creator reads the count first to know how many events to rebuild.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DateSelector(
    val dateL: Long,
    val calendarEvents: List<CalendarEvent>,
    var isToday: Boolean = false,
    var isSelected: Boolean = false,
    var viewType: Int
) : Parcelable {

    constructor(viewType: Int) : this(-1, emptyList(), false,
        false, viewType)
    constructor() : this(-1, emptyList(), false,
        false, 2442)

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(dateL)
            writeInt(calendarEvents.size)
            // Each event writes itself inline into this same parcel with no per-item length, so
            // CalendarEvent's write and read must stay in step.
            calendarEvents.forEach { it.writeToParcel(this, flags) }
            // compareTo(false) yields 1 for true and 0 for false.
            writeInt(isToday.compareTo(false))
            writeInt(isSelected.compareTo(false))
            writeInt(viewType)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DateSelector> = DateSelectorCreator()
    }

    class DateSelectorCreator : Parcelable.Creator<DateSelector> {
        override fun createFromParcel(parcel: Parcel): DateSelector {
            with(parcel) {
                return DateSelector(
                    dateL = readLong(),
                    calendarEvents = (0 until readInt()).map { CalendarEvent.CREATOR.createFromParcel(this) },
                    isToday = readInt() != 0,
                    isSelected = readInt() != 0,
                    viewType = readInt()
                )
            }
        }
        override fun newArray(size: Int): Array<DateSelector?> = arrayOfNulls(size)
    }
}
