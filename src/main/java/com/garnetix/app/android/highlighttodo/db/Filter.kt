/*
 * Holds filter choices, namely integer types, integer statuses and highlighter color strings, and
 * flattens them into a Parcel. Each integer list is written as its size followed by its elements,
 * and the colors are written last as a string list. createFromParcel must read these in exactly
 * this order.
 */
package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Filter(
    var types: MutableList<Int>,
    var statuses: MutableList<Int>,
    var highlighterColors: MutableList<String>
): Parcelable {
    /**
     * The no-argument form starts with three empty mutable lists. These are written to a parcel as
     * two zero counts and an empty string list.
     */
    constructor(): this(mutableListOf(), mutableListOf(), mutableListOf())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { out ->
            out.writeInt(types.size)
            for (i in types) {
                out.writeInt(i)
            }
            out.writeInt(statuses.size)
            for (i in statuses) {
                out.writeInt(i)
            }
            out.writeStringList(highlighterColors)
        }
    }

    companion object CREATOR: Parcelable.Creator<Filter> {
        override fun createFromParcel(source: Parcel): Filter {
            val typesSize = source.readInt()
            val types = ArrayList<Int>(typesSize)
            for (i in 0 until typesSize) {
                types.add(source.readInt())
            }
            val statusesSize = source.readInt()
            val statuses = ArrayList<Int>(statusesSize)
            for (i in 0 until statusesSize) {
                statuses.add(source.readInt())
            }
            // Throws if the parcel holds a null list at this position. A list written by
            // writeToParcel from the non-null property reads back as non-null.
            val highlighterColors = source.createStringArrayList()!!
            return Filter(types, statuses, highlighterColors)
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
