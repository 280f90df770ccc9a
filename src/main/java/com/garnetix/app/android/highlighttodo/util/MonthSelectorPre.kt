/*
 * Holds a month number, a selected flag and a viewType for Android parcels. The three values go
 * out and come back as ints in the same order, with the flag as 1 or 0.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MonthSelectorPre(val month: Int, var isSelected: Boolean, val viewType: Int) : Parcelable {

    /**
     * Builds an unselected entry. For example, (3, 1) gives month 3, isSelected false and viewType
     * 1.
     */
    constructor(month: Int, viewType: Int) : this(month, false, viewType)

    companion object {
        @JvmField
        val CREATOR = MonthSelectorPreCreator()
    }

    class MonthSelectorPreCreator : Parcelable.Creator<MonthSelectorPre> {
        override fun createFromParcel(parcel: Parcel): MonthSelectorPre = MonthSelectorPre(
            month = parcel.readInt(), isSelected = parcel.readInt() != 0, viewType = parcel.readInt()
        )

        override fun newArray(size: Int): Array<MonthSelectorPre?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(month)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(viewType)
    }
}
