package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Sub(var id: Long, var todoId: Long, var name: String, var seq: Int) : Parcelable{
    /**
     * Each secondary constructor fills any field it does not take with 0 for the ids or an empty
     * string for name; they differ only by parameter types.
     */
    constructor(name: String, seq: Int): this(0, 0, name, seq)
    constructor(todoId: Long, seq: Int): this(0, todoId, "", seq)
    constructor(seq: Int): this(0, 0, "", seq)
    constructor(todoId: Long, name: String, seq: Int): this(0, todoId, name, seq)
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(todoId)
        out.writeString(name)
        out.writeInt(seq)
    }
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<Sub> {
            override fun createFromParcel(src: Parcel): Sub {
                val id: Long = src.readLong()
                val todoId: Long = src.readLong()
                val name: String? = src.readString()
                val seq: Int = src.readInt()
                // The !! turns a null string at this position into a NullPointerException instead
                // of a Sub with a null name.
                return Sub(id, todoId, name!!, seq)
            }

            override fun newArray(size: Int): Array<Sub?> {
                return arrayOfNulls(size)
            }

        }
    }
}
