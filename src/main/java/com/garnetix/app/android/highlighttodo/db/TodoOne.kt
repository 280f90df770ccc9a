package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date

@Keep
data class TodoOne(var id: Long, var todoId: Long, var dateL: Long, var seq: Int, var isCompleted: Boolean, var completedTimeL: Long, var isValid: Boolean, var regTimeL: Long, var comment: String): Parcelable {
    constructor(dateL: Long, regTimeL: Long, comment: String): this(0, 0, dateL, -1, false, -1, true, regTimeL, comment)
    constructor(dateL: Long, todoId: Long, regTimeL: Long, comment: String): this(0, todoId, dateL, -1, false, -1, true, regTimeL, comment)
    /**
     * The current local time, formatted as yyyyMMddHHmmss, is parsed into a 14-digit Long, so
     * later times compare as larger numbers while the year keeps four digits.
     */
    constructor(dateL: Long): this(0, 0, dateL, -1, false, -1, true, SimpleDateFormat("yyyyMMddHHmmss").format(Date()).toLong(), "")
    /**
     * This constructor keeps the given seq and sets completedTimeL to 0 rather than -1.
     */
    constructor(todoId: Long, dateL: Long, seq: Int): this(0, todoId, dateL, seq, false,0, true, SimpleDateFormat("yyyyMMddHHmmss").format(Date()).toLong(), "")
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(todoId)
        out.writeLong(dateL)
        out.writeInt(seq)
        // Booleans are written as 1 or 0, and the reader maps any nonzero int to true.
        out.writeInt(if (isCompleted) 1 else 0)
        out.writeLong(completedTimeL)
        out.writeInt(if (isValid) 1 else 0)
        out.writeLong(regTimeL)
        out.writeString(comment)
    }
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<TodoOne> {
            override fun createFromParcel(parcel: Parcel): TodoOne {
                val id = parcel.readLong()
                val todoId = parcel.readLong()
                val date = parcel.readLong()
                val seq = parcel.readInt()
                val isCompleted = parcel.readInt() != 0

                val completedTimeL = parcel.readLong()

                val isValid: Boolean = parcel.readInt() != 0

                val regTimeL = parcel.readLong()
                val comment = parcel.readString()

                return TodoOne(id, todoId, date, seq, isCompleted, completedTimeL, isValid, regTimeL, comment!!)
            }

            override fun newArray(size: Int): Array<TodoOne?> {
                return arrayOfNulls(size)
            }
        }
    }
}
