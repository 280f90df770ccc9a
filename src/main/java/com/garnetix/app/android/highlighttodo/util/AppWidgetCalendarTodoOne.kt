/*
 * Carries a date and a color string as a Parcelable, writing both to a Parcel and rebuilding them
 * in the same order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AppWidgetCalendarTodoOne(
    val date: Long,
    val color: String,
) : Parcelable {

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppWidgetCalendarTodoOne> {
            override fun createFromParcel(parcel: Parcel) =
                AppWidgetCalendarTodoOne(
                    date = parcel.readLong(),
                    color = parcel.readString()!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<AppWidgetCalendarTodoOne>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(date)
        out.writeString(color)
    }
}
