/*
 * Pairs a java.time.Month with a selected flag for Android parcels, writing the month as its enum
 * name and the flag as 1 or 0.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.time.Month

@Keep
data class MonthSelector(val month: Month, var isSelected: Boolean) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = MonthSelectorCreator()
    }

    class MonthSelectorCreator : Parcelable.Creator<MonthSelector> {
        /**
         * Month.valueOf needs the exact name written by writeToParcel, such as MARCH. Any other
         * string throws IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): MonthSelector = MonthSelector(
            month = Month.valueOf(parcel.readString()!!), isSelected = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<MonthSelector?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(month.name)
        out.writeInt(if (isSelected) 1 else 0)
    }
}
