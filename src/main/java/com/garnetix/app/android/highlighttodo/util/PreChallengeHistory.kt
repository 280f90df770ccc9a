package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PreChallengeHistory(
    val todoOneId: Long,
    val dateL: Long,
    val color: String,
    val alpha: String,
    var status: Int,
    var isChallenge: Boolean,
    var viewType: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(todoOneId)
        out.writeLong(dateL)
        out.writeString(color)
        out.writeString(alpha)
        out.writeInt(status)
        out.writeInt(if (isChallenge) 1 else 0)
        out.writeInt(viewType)
    }

    companion object {
        // for parcel
        @JvmField
        val CREATOR: Parcelable.Creator<PreChallengeHistory> = ParcelCreator()
        private class ParcelCreator : Parcelable.Creator<PreChallengeHistory> {
            override fun createFromParcel(parcel: Parcel): PreChallengeHistory {
                // Reads in the exact write order: two longs, two strings, then three ints, with
                // the middle int decoded as a boolean where nonzero means true. The !! calls throw
                // if readString returns null.
                return PreChallengeHistory(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PreChallengeHistory?> {
                return arrayOfNulls<PreChallengeHistory?>(size)
            }
        }
    }

    constructor(pos: Int): this(0L, -1L,"","",4124, false, pos)
    constructor(dateL: Long, pos: Int): this(0L, dateL,"","",7577,false, pos)
}
