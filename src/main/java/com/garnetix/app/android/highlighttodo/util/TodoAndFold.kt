package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TodoAndFold(
    var todo: Todo
    , var isFold: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        todo.writeToParcel(dest, flags)
        writeInt((if (isFold) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoAndFold> = TodoAndFoldCreator()
    }

    override fun describeContents() = 0

    class TodoAndFoldCreator : Parcelable.Creator<TodoAndFold> {
        override fun createFromParcel(source: Parcel): TodoAndFold {
            val todo = Todo.CREATOR.createFromParcel(source)
            val isFold = 0 != source.readInt()
            return TodoAndFold(todo, isFold)
        }

        override fun newArray(size: Int) = arrayOfNulls<TodoAndFold>(size)
    }
}
