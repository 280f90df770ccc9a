/*
 * Holds a start and an end time as two longs and parcels them start first, end second.
 * createFromParcel reads them in that order, so swapping the writes would swap the two dates on
 * the reading side.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChallengePeriod(
    var startDateL: Long,
    var endDateL: Long
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ChallengePeriod> {
        override fun createFromParcel(parcel: Parcel): ChallengePeriod {
            return ChallengePeriod(
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ChallengePeriod?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startDateL)
        parcel.writeLong(endDateL)
    }
}
