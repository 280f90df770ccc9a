/*
 * Parcelable pair of an int id and a selected flag. writeToParcel writes the id and then the flag
 * as 1 or 0, and CREATOR reads them back in that order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TaskOrderSelector(
    val id: Int,
    var isSelected: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TaskOrderSelector> {
        override fun createFromParcel(parcel: Parcel): TaskOrderSelector {
            // The id is read before the flag, matching writeToParcel. Any nonzero flag value reads
            // as selected.
            return TaskOrderSelector(
                id = parcel.readInt(),
                isSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TaskOrderSelector?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        // Encoded as 1 for selected and 0 otherwise.
        out.writeInt(if (this.isSelected) 1 else 0)
    }
}
