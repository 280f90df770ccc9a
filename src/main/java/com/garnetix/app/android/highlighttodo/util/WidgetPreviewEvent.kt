/*
 * Holds a parcelable preview item with its child rows and a CustomWidget, written as one flat
 * sequence: the scalar fields, a count, each child in turn, then the CustomWidget. Reading relies
 * on that count to know how many WidgetPreviewSub records to consume before the CustomWidget
 * starts.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WidgetPreviewEvent(
    val id: Long,
    val name: String,
    val color: String,
    val alpha: String,
    var isCompleted: Boolean,
    val subs: List<WidgetPreviewSub>,
    val customWidget: CustomWidget
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WidgetPreviewEvent> {
        override fun createFromParcel(parcel: Parcel): WidgetPreviewEvent {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val color = parcel.readString()!!
            val alpha = parcel.readString()!!
            val isCompleted = parcel.readInt() != 0
            // This is the count written by writeToParcel. For example, 2 makes the loop read two
            // WidgetPreviewSub records, each with its own nested CustomWidget, before the outer
            // CustomWidget.
            val subsCount = parcel.readInt()
            val subs = mutableListOf<WidgetPreviewSub>().apply {
                repeat(subsCount) {
                    add(WidgetPreviewSub.createFromParcel(parcel))
                }
            }
            val customWidget = CustomWidget.CREATOR.createFromParcel(parcel)
            return WidgetPreviewEvent(
                id, name, color, alpha, isCompleted, subs, customWidget
            )
        }

        override fun newArray(size: Int): Array<WidgetPreviewEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(color)
        parcel.writeString(alpha)
        parcel.writeInt(if (isCompleted) 1 else 0)
        // The size must come before the children, because the reader has no other way to find
        // where the list ends.
        parcel.writeInt(subs.size)
        subs.forEach {
            it.writeToParcel(parcel, flags)
        }
        customWidget.writeToParcel(parcel, flags)
    }
}
