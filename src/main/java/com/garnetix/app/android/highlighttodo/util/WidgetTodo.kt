package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garnetix.app.android.highlighttodo.database.entity.Highlighter

@Keep
data class WidgetTodo(
        var name: String,
        var isCompleted: Boolean = false,
        var seq: Int = 0,
        var highlighter: Highlighter,
        var todoSeq: Int = -1
) : Parcelable {

    constructor(name: String, isCompleted: Boolean, seq: Int, highlighter: Highlighter) :
            this(name, isCompleted, seq, highlighter, -1)

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(name)
        writeInt(if (isCompleted) 1 else 0)
        writeInt(seq)
        // The highlighter is written inline with no type marker, so it is read back with
        // Highlighter.CREATOR at exactly this position.
        highlighter.writeToParcel(out, flags)
        writeInt(todoSeq)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetTodo> = WidgetTodoCreator()
    }

    class WidgetTodoCreator : Parcelable.Creator<WidgetTodo> {
        override fun createFromParcel(parcel: Parcel): WidgetTodo = parcel.run {
            WidgetTodo(
                    readString()!!,
                    readInt() != 0,
                    readInt(),
                    Highlighter.CREATOR.createFromParcel(parcel),
                    readInt()
            )
        }

        override fun newArray(size: Int): Array<out WidgetTodo?> = arrayOfNulls(size)
    }
}
