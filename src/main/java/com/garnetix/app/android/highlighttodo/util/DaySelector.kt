/*
 * Pairs a day number with a selection flag and parcels both as two ints, the day first and then
 * the flag as 1 or 0. The one-argument constructor starts the day unselected.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DaySelector(
    val day: Int,
    var isSelected: Boolean
) : Parcelable {

    constructor(day: Int) : this(day, false)

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(day)
            writeInt(isSelected.compareTo(false))
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DaySelector> = DaySelectorCreator()
    }

    class DaySelectorCreator : Parcelable.Creator<DaySelector> {
        override fun createFromParcel(parcel: Parcel): DaySelector {
            with(parcel) {
                // Reads happen in write order. Any nonzero flag counts as selected, so the 1
                // written for true restores true.
                return DaySelector(
                    day = readInt(),
                    isSelected = readInt() != 0
                )
            }
        }
        override fun newArray(size: Int): Array<DaySelector?> = arrayOfNulls(size)
    }
}
