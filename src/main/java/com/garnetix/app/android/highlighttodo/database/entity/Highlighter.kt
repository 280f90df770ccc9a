/*
 * Describes one highlighter colour, with an alpha, a sort position and an optional palette link.
 * It is written to a Parcel field by field as paletteID, name, color, alpha and seq, and
 * createFromParcel reads the fields back in exactly that order; toString renders it as JSON.
 */
package com.garnetix.app.android.highlighttodo.database.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson

@Keep
data class Highlighter(
    var paletteID: Int,
    var name: String?,
    var color: String,
    var alpha: String,
    var seq: Int
) : Parcelable {

    // The name is initialised with the color value.
    constructor(color: String, alpha: String) : this(0, color, color, alpha, 0)

    /**
     * This is the same as the two-argument constructor but sets seq explicitly, while paletteID
     * stays 0 and name again copies color.
     */
    constructor(color: String, alpha: String, seq: Int) : this(0, color, color, alpha, seq)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(paletteID)
            // name is nullable, so a null may be written here, and the reader accepts it without
            // the !! applied to color and alpha.
            writeString(name)
            writeString(color)
            writeString(alpha)
            writeInt(seq)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString() : String {
        val gson = Gson()
        // Gson serialises the fields by reflection, producing a JSON object with keys paletteID,
        // name, color, alpha and seq.
        return gson.toJson(this)
    }

    companion object CREATOR : Parcelable.Creator<Highlighter> {
        override fun createFromParcel(parcel: Parcel): Highlighter {
            return Highlighter(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Highlighter?> {
            return arrayOfNulls(size)
        }
    }
}
