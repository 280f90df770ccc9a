package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CalendarEvent(
    val todoOneId: Long,
    val name: String,
    val color: String,
    val alpha: String,
    var isCompleted: Boolean,
) : Parcelable {

    /**
     * Builds an instance with a zero id, empty strings and isCompleted false.
     */
    constructor() : this(0L, "", "", "", false)

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarEvent> {
            override fun createFromParcel(parcel: Parcel) =
                CalendarEvent(
                    todoOneId = parcel.readLong(),
                    name = parcel.readString()!!,
                    color = parcel.readString()!!,
                    alpha = parcel.readString()!!,
                    isCompleted = parcel.readInt() != 0,
                )

            override fun newArray(size: Int) = arrayOfNulls<CalendarEvent>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel: one long, three strings, then the flag as an
     * int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(todoOneId)
        out.writeString(name)
        out.writeString(color)
        out.writeString(alpha)
        out.writeInt(if (isCompleted) 1 else 0)
    }
}
