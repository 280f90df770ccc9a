package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garnetix.app.android.highlighttodo.database.entity.Highlighter

@Keep
data class Todo(
    var routineId: Long,
    var name: String,
    var isCompleted: Boolean = false,
    var seq: Int = 0,
    var subTodos: ArrayList<SubTodo>,
    var highlighter: Highlighter
) : Parcelable {
    constructor() : this(0, "", false, 0, ArrayList(), Highlighter("", ""))
    constructor(highlighter: Highlighter): this(0, "", false, 0, ArrayList(), highlighter)
    constructor(name: String, isCompleted: Boolean, seq: Int, highlighter: Highlighter
    ): this(0, name, isCompleted, seq, ArrayList(), highlighter)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(routineId)
        writeString(name)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0.
        writeInt((if (isCompleted) 1 else 0))
        writeInt(seq)
        // The count comes before the items so the reader knows how many SubTodo records to
        // consume.
        writeInt(subTodos.size)
        subTodos.forEach { it.writeToParcel(dest, flags) }
        highlighter.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Todo> = TodoCreator()
    }

    override fun describeContents() = 0

    class TodoCreator : Parcelable.Creator<Todo> {
        override fun createFromParcel(source: Parcel): Todo {
            source.run {
                val routineId = readLong()
                // The writer always stores a non-null name, so !! holds for parcels produced by
                // writeToParcel.
                val name = readString()!!
                // Any nonzero value reads as true, which matches the 1 or 0 written.
                val isCompleted = 0 != readInt()
                val seq = readInt()
                val subTodoCount = readInt()
                val subTodos = ArrayList<SubTodo>(subTodoCount).apply {
                    for (i in 0 until subTodoCount) {
                        add(SubTodo.CREATOR.createFromParcel(source))
                    }
                }
                // Highlighter is read last because it was written last.
                val highlighter = Highlighter.CREATOR.createFromParcel(source)
                return Todo(routineId, name, isCompleted, seq, subTodos, highlighter)
            }
        }

        override fun newArray(size: Int) = Array<Todo?>(size) { null }
    }
}
