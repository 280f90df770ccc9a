/*
 * Holds one date entry, a long dateL plus today and selected flags, and passes it through Android
 * parcels. The creator reads the long and then the two flag ints in exactly the order
 * writeToParcel writes them.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MainDateSelector(
    val dateL: Long,
    var isToday: Boolean = false,
    var isSelected: Boolean = false,
) : Parcelable {

    /**
     * Builds an entry for dateL with both flags false.
     */
    constructor(dateL: Long) : this(dateL, false, false)

    companion object {
        @JvmField
        val CREATOR = MainDateSelectorCreator()
    }

    class MainDateSelectorCreator : Parcelable.Creator<MainDateSelector> {
        override fun createFromParcel(parcel: Parcel): MainDateSelector = MainDateSelector(
            parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<MainDateSelector?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(dateL)
        out.writeInt(if (isToday) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
    }
}
