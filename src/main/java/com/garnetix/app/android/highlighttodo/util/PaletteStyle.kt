/*
 * Holds two ints, key and drawable, as a Parcelable.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaletteStyle(
    var key: Int,
    var drawable: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Key is written first and drawable second. createFromParcel reads them by position in
        // that same order, so swapping either side would silently exchange the values.
        out.writeInt(key)
        out.writeInt(drawable)
    }

    companion object {
        // for parcel
        @JvmField
        val CREATOR: Parcelable.Creator<PaletteStyle> = ParcelCreator()
        private class ParcelCreator : Parcelable.Creator<PaletteStyle> {
            override fun createFromParcel(parcel: Parcel): PaletteStyle {
                return PaletteStyle(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PaletteStyle?> {
                return arrayOfNulls<PaletteStyle?>(size)
            }
        }
    }
}
