/*
 * Holds an optional LocalDate and three boolean flags as a Parcelable. The date goes through Java
 * serialization, and each boolean is stored as an int; the creator reads them back in the same
 * order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class SearchDateSelector(
    val localDate: LocalDate?,
    var isValid: Boolean ,
    var isToday: Boolean,
    var isSelected: Boolean
) : Parcelable {

    /**
     * Default state: no date, isValid true, isToday and isSelected false.
     */
    constructor() : this(null, true, false, false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeSerializable accepts null, and readSerializable then returns null, so a null date
        // round-trips.
        out.writeSerializable(localDate)
        // Booleans are stored as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isValid) 1 else 0)
        out.writeInt(if (isToday) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
    }

    class SearchDateSelectorCreator() : Parcelable.Creator<SearchDateSelector> {
        override fun createFromParcel(parcel: Parcel): SearchDateSelector {

            val localDate: LocalDate?
            val isValid: Boolean
            val isToday: Boolean
            val isSelected: Boolean

            parcel.run {
                // The nullable cast keeps a null date, but it throws ClassCastException if the
                // object read is not a LocalDate.
                localDate = readSerializable() as LocalDate?
                isValid = readInt() != 0
                isToday = readInt() != 0
                isSelected = readInt() != 0
            }

            return SearchDateSelector(
                localDate = localDate,
                isValid = isValid,
                isToday = isToday,
                isSelected = isSelected,
            )
        }

        override fun newArray(size: Int): Array<SearchDateSelector?> = arrayOfNulls(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDateSelector> = SearchDateSelectorCreator()
    }
}
