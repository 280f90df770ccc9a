/*
 * Carries a color, a name and a completed/total pair of counts through an Android Parcel.
 * writeToParcel writes the four fields in declaration order, and FilterCreator reads them back in
 * exactly that order, so reordering either side would shift every later value.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Filter(
    val color: String,
    val name: String,
    val completedCount: Int,
    val totalCount: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(color)
        out.writeString(name)
        out.writeInt(completedCount)
        out.writeInt(totalCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = FilterCreator()
    }

    class FilterCreator : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Filter?> {
            return Array(size) { null }
        }

    }
}
