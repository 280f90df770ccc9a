/*
 * Describes one highlighter within a palette: color and alpha strings, a display name, a sequence
 * number and a count, linked to its palette by paletteId. It is parcelable and writes id,
 * paletteId, color, alpha, name, seq and count in that order. createFromParcel reads them back in
 * the same order, with a read that throws if any string is null.
 */
package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.PrimaryKey

import com.google.gson.Gson

// パレットに属するハイライター
@Keep
data class Highlighter(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var paletteId: Long,
    // #FF0033 hex
    var color: String,
    var alpha: String,
    // #FF0033とか、Pinkとか
    var name: String,
    var seq: Int,
    var count: Int
) : Parcelable {

    /**
     * Blank entry for a palette, with id 0, empty strings, seq -1 and count 0.
     */
    constructor(paletteId: Long)
            : this(0, paletteId, "", "", "", -1, 0)

    /**
     * Reuses the color as the name. For example, Highlighter(5, "#FF0033", "80") gets name
     * "#FF0033", id 0, seq -1 and count 0.
     */
    constructor(paletteId: Long, color: String, alpha: String)
            : this(0, paletteId, color, alpha, color, -1, 0)


    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeLong(id)
            it.writeLong(paletteId)
            it.writeString(color)
            it.writeString(alpha)
            it.writeString(name)
            it.writeInt(seq)
            it.writeInt(count)
        }
    }

    companion object CREATOR: Parcelable.Creator<Highlighter> {
        override fun createFromParcel(source: Parcel): Highlighter {
            return Highlighter(
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt())
        }

        override fun newArray(size: Int): Array<Highlighter?> {
            return arrayOfNulls(size)
        }
    }
}
