/*
 * Holds one to-do entry, with id, date, name, color, completion flag, registration and completion
 * times and a seq integer, and passes it through a Parcel. createFromParcel reads eight values in
 * the exact order writeToParcel writes them, so both lists must change together.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AppWidgetTodoOne(
    val id: Long,
    val date: Long,
    val name: String,
    val color: String,
    var isCompleted: Boolean,
    val regTime: Long,
    val completedTime: Long,
    val seq: Int,
) : Parcelable {

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppWidgetTodoOne> {
            override fun createFromParcel(parcel: Parcel) =
                AppWidgetTodoOne(
                    id = parcel.readLong(),
                    date = parcel.readLong(),
                    name = parcel.readString()!!,
                    color = parcel.readString()!!,
                    isCompleted = parcel.readInt() != 0,
                    regTime = parcel.readLong(),
                    completedTime = parcel.readLong(),
                    seq = parcel.readInt(),
                )

            override fun newArray(size: Int) = arrayOfNulls<AppWidgetTodoOne>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(date)
        out.writeString(name)
        out.writeString(color)
        // Encoded as 1 or 0 so the reader's nonzero test restores the flag.
        out.writeInt(if (isCompleted) 1 else 0)
        out.writeLong(regTime)
        out.writeLong(completedTime)
        out.writeInt(seq)
    }
}
