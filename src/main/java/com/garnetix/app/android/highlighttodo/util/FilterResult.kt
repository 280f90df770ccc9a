/*
 * Bundles three lists, two of ints and one of Highlighter objects, so they can be passed through
 * an Android Parcel. writeToParcel writes each list as a count plus its elements, and
 * FilterResultCreator rebuilds them in the same order: type, progress, highlighters.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garnetix.app.android.highlighttodo.database.entity.Highlighter

import java.util.ArrayList

@Keep
data class FilterResult(
    var type: ArrayList<Int>,
    var progress: ArrayList<Int>,
    var highlighters: ArrayList<Highlighter>
) : Parcelable {
    /**
     * Starts with all three lists empty.
     */
    constructor() : this(ArrayList(), ArrayList(), ArrayList())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type.size)
        // For type = [3, 5] this writes 2, 3, 5 after the count line above.
        type.forEach {
            out.writeInt(it)
        }
        out.writeInt(progress.size)
        progress.forEach {
            out.writeInt(it)
        }
        out.writeInt(highlighters.size)
        highlighters.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterResult> = FilterResultCreator()
    }

    class FilterResultCreator: Parcelable.Creator<FilterResult> {
        override fun createFromParcel(parcel: Parcel): FilterResult {
            // Each list is stored as its size followed by its elements
            return FilterResult(
                ArrayList<Int>().apply {
                    // The range bound is read once before the loop runs, so the count is consumed
                    // before any element, and a count of 0 adds nothing.
                    for (i in 0 until parcel.readInt())
                        add(parcel.readInt())
                },
                ArrayList<Int>().apply {
                    for (i in 0 until parcel.readInt())
                        add(parcel.readInt())
                },
                ArrayList<Highlighter>().apply {
                    for (i in 0 until parcel.readInt())
                        // Each highlighter reads from the current parcel position, so it must
                        // consume exactly what its writeToParcel wrote for the next one to line
                        // up.
                        add(Highlighter.CREATOR.createFromParcel(parcel))
                }
            )
        }

        override fun newArray(size: Int): Array<FilterResult?> {
            // Returns an array of nulls of the requested size for the caller to fill.
            return Array(size) { null }
        }
    }
}
