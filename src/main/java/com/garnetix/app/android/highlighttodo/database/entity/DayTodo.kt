package com.garnetix.app.android.highlighttodo.database.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garnetix.app.android.highlighttodo.util.Todo

@Keep
data class DayTodo(
    var dateID: Long,
    var todoArrayList: List<Todo>
) : Parcelable {

    constructor(dateID: Long) : this(dateID, emptyList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(dateID)
            writeInt(todoArrayList.size)
            for (todo in todoArrayList) {
                todo.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DayTodo> {
        override fun createFromParcel(parcel: Parcel): DayTodo {
            return with(parcel) {
                val dateID : Long = readLong()
                val todoSize : Int = readInt()
                val todoArrayList = ArrayList<Todo>(todoSize)
                for (i in 0 until todoSize)
                    todoArrayList.add(Todo.CREATOR.createFromParcel(parcel))
                DayTodo(dateID, todoArrayList)
            }
        }

        override fun newArray(size: Int): Array<DayTodo?> {
            return arrayOfNulls(size)
        }
    }

}
