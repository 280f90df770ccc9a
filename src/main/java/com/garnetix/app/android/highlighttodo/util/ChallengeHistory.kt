/*
 * Records one dated entry with an id, completion and validity flags, a challenge marker and a
 * color string. It parcels them in field order: two longs, three flags as ints, then the color.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChallengeHistory(
    var id: Long,
    var date: Long,
    var isCompleted: Boolean,
    var isValid: Boolean,
    val isChallenge: Boolean = false,
    var color: String
) : Parcelable {

    /**
     * Builds an empty entry with id 0, date -1, all flags false and an empty color, so that every
     * field holds a value before it is filled in.
     */
    constructor() : this(
        0L,
        -1L,
        isCompleted = false,
        isValid = false,
        isChallenge = false,
        color = ""
    )

    companion object CREATOR : Parcelable.Creator<ChallengeHistory> {
        // Reads fields in the same order that writeToParcel writes them. The color string must not
        // come back as null, because the non-null assertion would throw.
        override fun createFromParcel(parcel: Parcel): ChallengeHistory {
            return ChallengeHistory(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChallengeHistory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(date)
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeInt(if (isValid) 1 else 0)
        parcel.writeInt(if (isChallenge) 1 else 0)
        parcel.writeString(color)
    }
}
