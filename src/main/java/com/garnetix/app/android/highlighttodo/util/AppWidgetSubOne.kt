/*
 * Holds an id, a name and a completion flag as a Parcelable whose creator rebuilds fields in the
 * same order writeToParcel stores them.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AppWidgetSubOne(
    val id: Long,
    val name: String,
    var isCompleted: Boolean,
) : Parcelable {

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppWidgetSubOne> {
            override fun createFromParcel(parcel: Parcel) =
                AppWidgetSubOne(
                    id = parcel.readLong(),
                    name = parcel.readString()!!,
                    isCompleted = parcel.readInt() != 0,
                )

            override fun newArray(size: Int) = arrayOfNulls<AppWidgetSubOne>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeInt(if (isCompleted) 1 else 0)
    }
}
