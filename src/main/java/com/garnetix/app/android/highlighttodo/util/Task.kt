/*
 * Parcelable task with a name, a completion flag and a sequence number. writeToParcel and CREATOR
 * handle the fields in the order name, isCompleted, seq.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Task(
    var name: String,
    var isCompleted: Boolean = false,
    var seq: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Task> {
        /**
         * The !! throws if a null string sits at the name position. Any nonzero int reads as
         * completed.
         */
        override fun createFromParcel(parcel: Parcel) = Task(
            name = parcel.readString()!!,
            isCompleted = parcel.readInt() != 0,
            seq = parcel.readInt()
        )

        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeInt(if (this.isCompleted) 1 else 0)
        // Written as a raw int, so any value, including a negative one, round-trips unchanged.
        out.writeInt(this.seq)
    }
}
