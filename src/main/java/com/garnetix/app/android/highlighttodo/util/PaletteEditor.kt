/*
 * Holds a palette, a mutable list of its highlighters and a fold flag, and flattens them into a
 * Parcel in a fixed order that the creator reads back the same way: palette, highlighter count,
 * each highlighter, then the fold flag.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garnetix.app.android.highlighttodo.db.Highlighter
import com.garnetix.app.android.highlighttodo.db.Palette

@Keep
data class PaletteEditor(
    var palette: Palette,
    var highlighters: MutableList<Highlighter>,
    var isFold: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        palette.writeToParcel(out, flags)
        // highlighters
        out.writeInt(highlighters.size)
        for (highlighter in highlighters) {
            highlighter.writeToParcel(out, flags)
        }
        // isFold
        out.writeInt(if (isFold) 1 else 0)
    }

    companion object {
        // for parcel
        @JvmField
        val CREATOR: Parcelable.Creator<PaletteEditor> = ParcelCreator()
        private class ParcelCreator : Parcelable.Creator<PaletteEditor> {
            override fun createFromParcel(parcel: Parcel): PaletteEditor {
                // Arguments are evaluated left to right, matching the write order. MutableList(n)
                // calls the highlighter creator n times in sequence, so each call reads the next
                // highlighter.
                return PaletteEditor(
                        Palette.CREATOR.createFromParcel(parcel),
                        MutableList(parcel.readInt()) { Highlighter.CREATOR.createFromParcel(parcel) },
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaletteEditor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
