/*
 * Pairs a weekday with a selection flag and parcels them in order: first the day's enum name as a
 * string, then the flag as 1 or 0.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.time.DayOfWeek

@Keep
data class ChallengeDaySelector(
    val dayOfWeek: DayOfWeek,
    var isSelected: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ChallengeDaySelector> {
        /**
         * Rebuilds the weekday by name with valueOf, so the string read must match a DayOfWeek
         * constant; a null string throws at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): ChallengeDaySelector {
            return ChallengeDaySelector(
                DayOfWeek.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChallengeDaySelector?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dayOfWeek.name)
        parcel.writeInt(if (this.isSelected) 1 else 0)
    }

}
