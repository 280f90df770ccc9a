/*
 * Describes one calendar day cell: an optional date, a list of color strings, and today and
 * selected flags, parcelled in a fixed order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class CalendarDotSelector(
    val localDate: LocalDate?,
    val colors: List<String>,
    var isToday: Boolean = false,
    var isSelected: Boolean = false,
) : Parcelable {

    /**
     * The no-arg form yields a null date, an empty color list and both flags false.
     */
    constructor() : this(null, emptyList(), false, false)

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarDotSelector> {
            override fun createFromParcel(parcel: Parcel) =
                CalendarDotSelector(
                    localDate = parcel.readSerializable() as LocalDate?,
                    colors = parcel.createStringArrayList()!!,
                    isToday = parcel.readInt() != 0,
                    isSelected = parcel.readInt() != 0,
                )

            override fun newArray(size: Int) = arrayOfNulls<CalendarDotSelector>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(localDate)
        // Read back by createStringArrayList; colors is non-null, so the reader's !! holds.
        out.writeStringList(colors)
        out.writeInt(if (isToday) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
    }
}
