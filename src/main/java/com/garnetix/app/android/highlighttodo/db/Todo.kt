package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Todo(var id: Long, var name: String, var color: String, var type: Int): Parcelable {
    override fun describeContents(): Int  = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(color)
        out.writeInt(type)
    }
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<Todo> {
            override fun createFromParcel(parcel: Parcel): Todo {
                val id = parcel.readLong()
                val name = parcel.readString()
                val color = parcel.readString()
                val type = parcel.readInt()
                // A null name or color read from the parcel throws here.
                return Todo(id, name!!, color!!, type)
            }

            override fun newArray(size: Int): Array<Todo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
