/*
 * Holds a parcelable child preview row: id, name, and a completion flag stored as 1 or 0, followed
 * inline by its CustomWidget.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WidgetPreviewSub(
    val id: Long,
    val name: String,
    var isCompleted: Boolean,
    val customWidget: CustomWidget
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WidgetPreviewSub> {
        override fun createFromParcel(parcel: Parcel): WidgetPreviewSub {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val isCompleted = parcel.readInt() != 0
            // CustomWidget's bytes follow directly in the same parcel, so it is read last,
            // matching writeToParcel's order. When the row is nested in a WidgetPreviewEvent, the
            // next record starts right after it.
            val customWidget = CustomWidget.CREATOR.createFromParcel(parcel)
            return WidgetPreviewSub(
                id, name, isCompleted, customWidget
            )
        }

        override fun newArray(size: Int): Array<WidgetPreviewSub?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(if (isCompleted) 1 else 0)
        customWidget.writeToParcel(parcel, flags)
    }
}
