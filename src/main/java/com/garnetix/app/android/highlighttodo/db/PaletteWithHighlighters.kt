/*
 * Holds a palette together with all of its highlighters, which Room fills through the relation.
 * The whole group is flattened into a Parcel as palette, then the count, then each highlighter,
 * and read back in that order.
 */
package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class PaletteWithHighlighters constructor(
        @Embedded
        val palette: Palette,
        @Relation(
                parentColumn = "id",
                entityColumn = "palette_id"
        )
        val highlighters: List<Highlighter>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        palette.writeToParcel(p, flags)
        // The count must precede the items so the reader knows how many highlighter records
        // follow.
        p.writeInt(highlighters.size)
        highlighters.forEach {
            it.writeToParcel(p, flags)
        }
    }

    class PaletteWithHighlightersCreator : Parcelable.Creator<PaletteWithHighlighters> {
        override fun createFromParcel(s: Parcel): PaletteWithHighlighters {
            val palette = Palette.CREATOR.createFromParcel(s)
            // The count both sizes the list and bounds the loop; e.g. two highlighters are read as
            // palette fields, the int 2, then two records, and a count of 0 yields an empty list.
            val listSize = s.readInt()
            val myList = ArrayList<Highlighter>(listSize)
            for (i in 0 until listSize) {
                val eachHighlighter = Highlighter.CREATOR.createFromParcel(s)
                myList.add(eachHighlighter)
            }
            return PaletteWithHighlighters(
                    palette = palette,
                    highlighters = myList
            )
        }

        override fun newArray(size: Int): Array<PaletteWithHighlighters?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaletteWithHighlighters> = PaletteWithHighlightersCreator()
    }
}
