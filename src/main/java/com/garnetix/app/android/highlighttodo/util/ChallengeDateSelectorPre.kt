/*
 * Holds one cell of a date selector, with its date, day, calendar events, flags and view type, and
 * flattens it to an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order: date, day, the event count followed by each event, three boolean flags as ints,
 * then viewType. If one side is reordered, every later field reads the wrong bytes.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChallengeDateSelectorPre(
    val dateL: Long,
    val day: Int,
    val  calendarEvents: List<CalendarEvent>,
    var isToday: Boolean = false,
    val isValid: Boolean,
    var isSelected: Boolean,
    var viewType: Int,
) : Parcelable {
    /**
     * Builds a placeholder cell with no date or day (both -1) and no events, marked valid, not
     * today and unselected; only the viewType is chosen by the caller.
     */
    constructor(viewType: Int): this(
        -1L,
        -1,
        listOf(),
        false,
        true,
        false,
        viewType
    )

    /**
     * Builds the same placeholder as the one-argument constructor, but with a fixed viewType of
     * 2442.
     */
    constructor(): this(
        -1L,
        -1,
        listOf(),
        false,
        true,
        false,
        2442
    )

    companion object CREATOR : Parcelable.Creator<ChallengeDateSelectorPre> {
        override fun createFromParcel(parcel: Parcel): ChallengeDateSelectorPre {
            return ChallengeDateSelectorPre(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt().let { size ->
                    ArrayList<CalendarEvent>(size).apply {
                        // The count read just before this sets both the list capacity and how many
                        // CalendarEvent records are consumed; for example, a count of 2 reads two
                        // events before the isToday flag.
                        repeat(size) {
                            add(CalendarEvent.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChallengeDateSelectorPre?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dateL)
        parcel.writeInt(day)
        // The size goes before the events so the reader knows where the list ends; an empty list
        // writes only 0.
        parcel.writeInt(calendarEvents.size)
        calendarEvents.forEach { calendarEvent ->
            calendarEvent.writeToParcel(parcel, flags)
        }
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (this.isToday) 1 else 0)
        parcel.writeInt(if (this.isValid) 1 else 0)
        parcel.writeInt(if (this.isSelected) 1 else 0)
        parcel.writeInt(viewType)
    }

    override fun describeContents(): Int {
        return 0
    }

}
