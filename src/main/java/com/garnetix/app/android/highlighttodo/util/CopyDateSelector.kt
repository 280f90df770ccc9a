/*
 * Wraps an optional LocalDate together with today and selection flags, and parcels them in order:
 * the date through Java serialization, then the two flags as 1 or 0.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.time.LocalDate

@Keep
data class CopyDateSelector(
    val localDate: LocalDate?,
    var isToday: Boolean,
    var isSelected: Boolean,
) : Parcelable {

    /**
     * Builds an entry with no date and both flags false; the nullable LocalDate? type lets such an
     * entry read back with a null date.
     */
    constructor() : this(
        null,
        false,
        false
    )

    companion object CREATOR : Parcelable.Creator<CopyDateSelector> {
        override fun createFromParcel(parcel: Parcel): CopyDateSelector {
            // The serialized date must be read first to match writeToParcel; a value of any other
            // type would throw at the cast to LocalDate?.
            return CopyDateSelector(
                parcel.readSerializable() as LocalDate?,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CopyDateSelector?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(localDate)
        parcel.writeInt(if (this.isToday) 1 else 0)
        parcel.writeInt(if (this.isSelected) 1 else 0)
    }

}
