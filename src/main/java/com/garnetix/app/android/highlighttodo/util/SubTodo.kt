/*
 * Parcelable sub-item with a name, a completion flag and a sequence number. writeToParcel and
 * CREATOR handle the fields in the same order: name, isCompleted, seq.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SubTodo(
    var name: String,
    var isCompleted: Boolean = false,
    var seq: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SubTodo> {
        override fun createFromParcel(parcel: Parcel) = SubTodo(
            name = parcel.readString()!!,
            isCompleted = parcel.readInt() != 0,
            seq = parcel.readInt()
        )

        override fun newArray(size: Int): Array<SubTodo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        // Encoded as 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(if (this.isCompleted) 1 else 0)
        out.writeInt(this.seq)
    }
}
