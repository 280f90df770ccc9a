/*
 * Holds an optional date together with two flags, today and selected, so it can be passed in a
 * Parcel. writeToParcel writes the date, then each flag as an int, and CREATOR reads them back in
 * that same order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class StartDateSelector(
    val localDate: LocalDate? = null,
    var isToday: Boolean = false,
    var isSelected: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StartDateSelector> {
        /**
         * Reads must follow the write order: the date, then isToday, then isSelected. Any nonzero
         * int reads as true.
         */
        override fun createFromParcel(parcel: Parcel) = StartDateSelector(
            localDate = parcel.readSerializable() as LocalDate?,
            isToday = parcel.readInt() != 0,
            isSelected = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<StartDateSelector?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // LocalDate is Serializable but not Parcelable, so it goes through the serializable path.
        out.writeSerializable(this.localDate)
        out.writeInt(if (this.isToday) 1 else 0)
        out.writeInt(if (this.isSelected) 1 else 0)
    }
}
