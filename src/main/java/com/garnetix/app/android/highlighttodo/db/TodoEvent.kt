package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TodoEvent(val todoOne: TodoOne, val todo: Todo) : Parcelable{
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        todoOne.writeToParcel(out, flags)
        todo.writeToParcel(out, flags)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TodoEvent> {
            override fun createFromParcel(src: Parcel): TodoEvent {
                val one = TodoOne.CREATOR.createFromParcel(src)
                val todo = Todo.CREATOR.createFromParcel(src)
                return TodoEvent(one, todo)
            }

            override fun newArray(size: Int): Array<TodoEvent?> {
                return arrayOfNulls(size)
            }

        }
    }
}
