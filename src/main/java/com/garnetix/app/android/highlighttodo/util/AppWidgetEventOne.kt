/*
 * Holds one event row, with its own id, a parent id, date, name, color and completion flag, and
 * moves it through a Parcel; the creator reads fields back in exactly the order writeToParcel
 * writes them.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AppWidgetEventOne(
    val id: Long,
    val parentId: Long,
    val date: Long,
    val name: String,
    val color: String,
    var isCompleted: Boolean,
) : Parcelable {

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppWidgetEventOne> {
            override fun createFromParcel(parcel: Parcel) =
                AppWidgetEventOne(
                    id = parcel.readLong(),
                    parentId = parcel.readLong(),
                    date = parcel.readLong(),
                    name = parcel.readString()!!,
                    color = parcel.readString()!!,
                    isCompleted = parcel.readInt() != 0,
                )

            override fun newArray(size: Int) = arrayOfNulls<AppWidgetEventOne>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this sequence without changing createFromParcel shifts every later read onto the
     * wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(parentId)
        out.writeLong(date)
        out.writeString(name)
        out.writeString(color)
        out.writeInt(if (isCompleted) 1 else 0)
    }
}
