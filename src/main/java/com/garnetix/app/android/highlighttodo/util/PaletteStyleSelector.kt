/*
 * Combines a PaletteStyle with a selected flag. Writing hands the style's two ints to
 * PaletteStyle.writeToParcel, and reading mirrors this through PaletteStyle.CREATOR before it
 * reads the flag.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaletteStyleSelector(
    var paletteStyle: PaletteStyle,
    var isSelected: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        paletteStyle.writeToParcel(out, flags)
        // Written as 1 or 0 after the style's two ints. When reading, anything other than 0 counts
        // as selected.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        // for parcel
        @JvmField
        val CREATOR: Parcelable.Creator<PaletteStyleSelector> = ParcelCreator()
        private class ParcelCreator : Parcelable.Creator<PaletteStyleSelector> {
            override fun createFromParcel(parcel: Parcel): PaletteStyleSelector {
                return PaletteStyleSelector(
                    PaletteStyle.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaletteStyleSelector?> {
                return arrayOfNulls(size)
            }
        }
    }
}
