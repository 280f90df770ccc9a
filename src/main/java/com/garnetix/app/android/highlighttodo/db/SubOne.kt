package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SubOne(var id: Long, var subId: Long, var todoOneId: Long, var isCompleted: Boolean): Parcelable {
    /**
     * Ids not given default to 0, and isCompleted defaults to false.
     */
    constructor(): this(0, 0, 0, false)
    constructor(subId: Long): this(0, subId, 0, false)
    constructor(subId: Long, todoOneId: Long): this(0, subId, todoOneId, false)
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(subId)
        out.writeLong(todoOneId)
        // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isCompleted) 1 else 0)
    }
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<SubOne> {
            override fun createFromParcel(src: Parcel): SubOne {
                val id: Long = src.readLong()
                val subId: Long = src.readLong()
                val todoOneId: Long = src.readLong()
                val isCompleted: Boolean = src.readInt() != 0
                return SubOne(id, subId, todoOneId, isCompleted)
            }

            override fun newArray(size: Int): Array<SubOne?> {
                return arrayOfNulls(size)
            }
        }
    }
}
