/*
 * Pairs one Highlighter with its Palette as a Room query result in which both are embedded. It
 * also lets the pair pass through a Parcel by writing each part in turn.
 */
package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Embedded

@Keep
data class HighlighterWithPalette constructor(
        @Embedded
        val highlighter: Highlighter,
        @Embedded
        val palette: Palette

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes highlighter first, then palette; createFromParcel below must read in this same order,
     * or the bytes would be decoded into the wrong object.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        highlighter.writeToParcel(p, flags)
        palette.writeToParcel(p, flags)
    }

    class HighlighterWithPaletteCreator : Parcelable.Creator<HighlighterWithPalette> {
        override fun createFromParcel(s: Parcel): HighlighterWithPalette {
            return HighlighterWithPalette(
                    highlighter = Highlighter.CREATOR.createFromParcel(s),
                    palette = Palette.CREATOR.createFromParcel(s)
            )
        }

        override fun newArray(size: Int): Array<HighlighterWithPalette?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlighterWithPalette> = HighlighterWithPaletteCreator()
    }
}
