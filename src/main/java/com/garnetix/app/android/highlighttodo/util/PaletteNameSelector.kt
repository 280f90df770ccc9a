/*
 * Pairs a palette with a selected flag and round-trips both through a Parcel, with the palette
 * first and the flag as an int afterwards.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garnetix.app.android.highlighttodo.db.Palette

@Keep
data class PaletteNameSelector(
    var palette: Palette,
    var isSelected: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        palette.writeToParcel(out, flags)
        // The boolean is written as 1 or 0 after the palette's own fields. The reader treats any
        // nonzero int as true.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        // for parcel
        @JvmField
        val CREATOR: Parcelable.Creator<PaletteNameSelector> = ParcelCreator()
        private class ParcelCreator : Parcelable.Creator<PaletteNameSelector> {
            override fun createFromParcel(parcel: Parcel): PaletteNameSelector {
                return PaletteNameSelector(
                    Palette.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaletteNameSelector?> {
                return arrayOfNulls(size)
            }
        }
    }
}
