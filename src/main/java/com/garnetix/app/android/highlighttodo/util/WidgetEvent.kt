/*
 * Two parcelable row shapes for widget lists share one sealed parent, so a single list can hold
 * both a top-level item (WEvent) and a child item (WSub), and a `when` over WidgetEvent covers
 * both. Each class writes its fields in a fixed order, and its CREATOR reads them back in that
 * same order. The two orders must be changed together, or every field after the change is misread.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class WidgetEvent : Parcelable {
    @Keep
    data class WEvent(
        val id: Long,
        val name: String,
        val color: String,
        val alpha: String,
        var isCompleted: Boolean,
        var subCount: Int = 0
    ) : WidgetEvent(), Parcelable {

        companion object CREATOR : Parcelable.Creator<WEvent> {
            /**
             * Reads in write order: id, the three strings, a completion int where any non-zero
             * value means true, then subCount. The `!!` throws if a string was written as null.
             */
            override fun createFromParcel(parcel: Parcel) =
                WEvent(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<WEvent?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeLong(id)
                writeString(name)
                writeString(color)
                writeString(alpha)
                // Stored as 1 or 0; createFromParcel turns any non-zero int back into true.
                writeInt(if (isCompleted) 1 else 0)
                writeInt(subCount)
            }
        }
    }

    @Keep
    data class WSub(
        val id: Long,
        val todoOneId: Long,
        val name: String,
        val color: String,
        val alpha: String,
        var isCompleted: Boolean
    ) : WidgetEvent(), Parcelable {

        companion object CREATOR : Parcelable.Creator<WSub> {
            override fun createFromParcel(parcel: Parcel) =
                WSub(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<WSub?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeLong(id)
                writeLong(todoOneId)
                writeString(name)
                writeString(color)
                writeString(alpha)
                writeInt(if (isCompleted) 1 else 0)
            }
        }
    }
}
