/*
 * Bundles an optional palette with a required highlighter so the pair can pass through an Android
 * Parcel. writeToParcel and the creator must agree on order: a presence flag, then the palette if
 * present, then the highlighter.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.garnetix.app.android.highlighttodo.database.entity.Highlighter
import com.garnetix.app.android.highlighttodo.database.entity.Palette

@Keep
data class PaletteAndHighlighter(
    val palette: Palette?,
    val highlighter: Highlighter
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int marks whether a palette follows: 0 for none, 1 for present. The reader
        // checks it before reading palette fields, so without it a null palette could not be told
        // apart from the highlighter's data.
        if (palette == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            palette.writeToParcel(out, flags)
        }
        highlighter.writeToParcel(out, flags)
    }

    companion object {
        // for parcel
        @JvmField
        val CREATOR: Parcelable.Creator<PaletteAndHighlighter> = ParcelCreator()
        private class ParcelCreator : Parcelable.Creator<PaletteAndHighlighter> {
            override fun createFromParcel(parcel: Parcel): PaletteAndHighlighter {
                return PaletteAndHighlighter(
                    if (parcel.readInt() == 0) null else Palette.CREATOR.createFromParcel(parcel),
                    Highlighter.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaletteAndHighlighter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        // Serializes the whole object, nested palette and highlighter included, to JSON text with
        // Gson.
        return Gson().toJson(this)
    }
}
