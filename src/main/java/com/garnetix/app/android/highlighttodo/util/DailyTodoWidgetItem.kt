package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
sealed class DailyTodoWidgetItem : Parcelable {

    @Keep
    data class TodoWidgetEvent(
        val id: Long,
        val name: String,
        val color: String,
        val alpha: String,
        var isCompleted: Boolean,
        var subCount: Int
    ) : DailyTodoWidgetItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(name)
            out.writeString(color)
            out.writeString(alpha)
            // The Boolean is written as an int, 1 for true and 0 for false, and the creator treats
            // any nonzero value as true.
            out.writeInt(if (isCompleted) 1 else 0)
            out.writeInt(subCount)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TodoWidgetEvent> = TodoWidgetEventCreator()
        }

        class TodoWidgetEventCreator : Parcelable.Creator<TodoWidgetEvent> {
            override fun createFromParcel(parcel: Parcel): TodoWidgetEvent {
                with(parcel) {
                    // Arguments are positional, so the reads must follow writeToParcel: id, three
                    // strings, the completion flag, then subCount. Each !! throws if the parcel
                    // holds a null string at that spot.
                    return TodoWidgetEvent(readLong(), readString()!!, readString()!!,
                        readString()!!, readInt() != 0, readInt())
                }
            }
            override fun newArray(size: Int): Array<TodoWidgetEvent?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class TodoWidgetSub(
        val id: Long,
        val name: String,
        val color: String,
        val alpha: String,
        var isCompleted: Boolean,
        val todoOneId: Long
    ) : DailyTodoWidgetItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(name)
            out.writeString(color)
            out.writeString(alpha)
            out.writeInt(if (isCompleted) 1 else 0)
            // The last field here is a Long rather than an Int, so the two variants' parcel
            // layouts differ and their creators are not interchangeable.
            out.writeLong(todoOneId)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TodoWidgetSub> = TodoWidgetSubCreator()
        }

        class TodoWidgetSubCreator : Parcelable.Creator<TodoWidgetSub> {
            override fun createFromParcel(parcel: Parcel): TodoWidgetSub {
                with(parcel) {
                    return TodoWidgetSub(readLong(), readString()!!, readString()!!, readString()!!,
                        readInt() != 0, readLong())
                }
            }
            override fun newArray(size: Int): Array<TodoWidgetSub?> = arrayOfNulls(size)
        }
    }
}
