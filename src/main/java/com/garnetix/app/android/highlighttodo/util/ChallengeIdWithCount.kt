/*
 * Pairs an id with a count and parcels them as a long followed by an int. createFromParcel reads
 * them back in that same order, so changing one side requires the same change on the other.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChallengeIdWithCount(
    val id: Long,
    val count: Int,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ChallengeIdWithCount> {
        override fun createFromParcel(parcel: Parcel): ChallengeIdWithCount {
            return ChallengeIdWithCount(
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChallengeIdWithCount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(count)
    }
}
