/*
 * Holds one palette record and passes it between Android components as a Parcelable. Its five
 * fields are written and read in the same fixed order: id, name, seq, expDateL, regTimeL. toString
 * renders the record as JSON through Gson.
 */
package com.garnetix.app.android.highlighttodo.olddb

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class Palette(
        var id: Long,
        var name: String,
        var seq: Int,
        var expDateL: Long,
        var regTimeL: Long
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Palette> = PaletteCreator()
    }
    override fun describeContents(): Int { return 0 }
    class PaletteCreator: Parcelable.Creator<Palette> {
        override fun createFromParcel(parcel: Parcel): Palette {
            // Reads the fields in exactly the order writeToParcel writes them. name must not be
            // null, because the !! throws when the parcel holds a null string.
            return Palette(parcel.readLong(), parcel.readString()!!,
                parcel.readInt(), parcel.readLong(), parcel.readLong())
        }
        override fun newArray(size: Int): Array<Palette?> { return arrayOfNulls(size) }
    }
    /**
     * Serializes all five fields to a new JSON string on every call.
     */
    override fun toString(): String { return Gson().toJson(this) }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeInt(seq)
        out.writeLong(expDateL)
        out.writeLong(regTimeL)
    }
}
