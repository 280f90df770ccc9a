/*
 * Carries a Highlighter, one main Task, a list of subtask Tasks and a routine ID as a single
 * Parcelable. writeToParcel writes these in a fixed order (highlighter, task, subtask count, each
 * subtask, routineID), and PreTodoCreator reads them back in that same order, so a change to one
 * must be mirrored in the other. The secondary constructors fill in defaults: a blank Task, an
 * empty subtask list and a routineID of 0L.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garnetix.app.android.highlighttodo.database.entity.Highlighter

@Keep
data class PreTodo(
    var highlighter: Highlighter,
    var task: Task,
    var subTaskArrayList: ArrayList<Task>,
    var routineID: Long,
    ) : Parcelable {

    /**
     * Chains through the (highlighter, task) constructor, so it ends with Highlighter("", ""), a
     * blank level-0 Task, no subtasks and routineID 0L.
     */
    constructor() : this(Highlighter("", ""), Task("", false, 0))
    constructor(highlighter: Highlighter, task: Task, routineID: Long) : this(highlighter, task, arrayListOf(), routineID)
    constructor(highlighter: Highlighter, level: Int) : this(highlighter, Task("", false, level))
    constructor(highlighter: Highlighter) : this(highlighter, Task("", false, 0))
    constructor(highlighter: Highlighter, task: Task) : this(highlighter, task, arrayListOf())
    /**
     * Every constructor except the one taking a routineID reaches the primary constructor through
     * this one, which supplies routineID 0L.
     */
    constructor(highlighter: Highlighter, task: Task, subTaskArrayList: ArrayList<Task>) : this(highlighter, task, subTaskArrayList, 0L)


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        highlighter.writeToParcel(out, flags)
        task.writeToParcel(out, flags)
        // The count goes before the elements so the creator knows how many Task records to read;
        // two subtasks write 2, then two Task records.
        out.writeInt(subTaskArrayList.size)
        subTaskArrayList.forEach { subTask ->
            subTask.writeToParcel(out, flags)
        }
        // Written last, to match the creator's final readLong.
        out.writeLong(routineID)
    }

    class PreTodoCreator() : Parcelable.Creator<PreTodo> {
        override fun createFromParcel(parcel: Parcel): PreTodo {

            val highlighter: Highlighter
            val task: Task
            // Subtasks are first collected into a MutableList, then copied into a new ArrayList,
            // because the property is typed as ArrayList.
            val tempSubTaskArrayList: MutableList<Task>
            val routineID: Long

            parcel.run {
                highlighter = Highlighter.CREATOR.createFromParcel(this)
                task = Task.CREATOR.createFromParcel(this)
                tempSubTaskArrayList = mutableListOf()
                val temp = readInt()
                // A count of 0 skips the loop and yields an empty subtask list.
                repeat(temp) {
                    tempSubTaskArrayList.add(Task.CREATOR.createFromParcel(this))
                }
                routineID = readLong()
            }


            return PreTodo(
                highlighter = highlighter,
                task = task,
                subTaskArrayList = ArrayList(tempSubTaskArrayList),
                routineID = routineID
            )
        }

        override fun newArray(size: Int): Array<PreTodo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreTodo> = PreTodoCreator()
    }
}
