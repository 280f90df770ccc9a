/*
 * Holds a routine's date IDs and day values plus pId and seq, and flattens it into a Parcel. Each
 * list is written as its size followed by its elements, and createFromParcel uses those sizes to
 * rebuild both lists before reading the trailing pId and seq.
 */
package com.garnetix.app.android.highlighttodo.database.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Routine(
    var dateIDArrayList: List<Long>,
    var dayArrayList: List<Int>,
    var pId: Int,
    var seq: Int) : Parcelable {

    /**
     * id is declared outside the primary constructor, so it is not parcelled and is left out of
     * data-class equals and copy; a Routine read from a Parcel comes back with id 0.
     */
    var id: Long = 0

    constructor(dateIDArrayList: List<Long>, dayArrayList: List<Int>) : this(dateIDArrayList, dayArrayList, 0, 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeInt(dateIDArrayList.size)
            // map is called here only for its side effect, writing each element in list order.
            dateIDArrayList.map { writeLong(it) }
            writeInt(dayArrayList.size)
            dayArrayList.map { writeInt(it) }
            writeInt(pId)
            writeInt(seq)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Routine> {
        override fun createFromParcel(parcel: Parcel): Routine {
            return with (parcel) {
                val dateIDSize = readInt()
                val dateIDArrayList:MutableList<Long> = ArrayList(dateIDSize)
                for (i in 0 until dateIDSize) dateIDArrayList.add(readLong())
                val daySize = readInt()
                val dayArrayList:MutableList<Int> = ArrayList(daySize)
                for (i in 0 until daySize) dayArrayList.add(readInt())
                // The first readInt becomes pId and the second becomes seq; for example, lists [5,
                // 9] and [1] are read as 2, 5, 9, 1, 1, followed by pId and seq.
                Routine(dateIDArrayList, dayArrayList, readInt(), readInt())
            }
        }

        override fun newArray(size: Int): Array<Routine?> {
            return arrayOfNulls(size)
        }
    }
}
