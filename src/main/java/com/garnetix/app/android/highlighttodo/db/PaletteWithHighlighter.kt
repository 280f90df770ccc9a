/*
 * Pairs a Palette with one of its highlighters as an embedded Room result and makes the pair
 * Parcelable.
 */
package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Embedded

@Keep
data class PaletteWithHighlighter constructor(
        @Embedded
        val palette: Palette,
        @Embedded
        val highlighter: Highlighter
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Palette goes before highlighter, the reverse of HighlighterWithPalette, so a parcel written
     * by one of these two classes cannot be read by the other's creator.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        palette.writeToParcel(p, flags)
        highlighter.writeToParcel(p, flags)
    }

    class PaletteWithHighlighterCreator : Parcelable.Creator<PaletteWithHighlighter> {
        override fun createFromParcel(s: Parcel): PaletteWithHighlighter = PaletteWithHighlighter(
                palette = Palette.CREATOR.createFromParcel(s),
                highlighter = Highlighter.CREATOR.createFromParcel(s)
        )

        override fun newArray(size: Int): Array<PaletteWithHighlighter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaletteWithHighlighter> = PaletteWithHighlighterCreator()
    }
}
