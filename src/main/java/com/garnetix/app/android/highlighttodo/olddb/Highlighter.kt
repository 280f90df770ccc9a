/*
 * Holds one highlighter row (palette link, color, alpha, display name, order and registration
 * time) and lets it pass between Android components as a Parcelable. The secondary constructors
 * set id to 0 and copy color into name. writeToParcel and CREATOR.createFromParcel must use the
 * same field order, because the parcel is read back by position.
 */
package com.garnetix.app.android.highlighttodo.olddb

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date

@Keep
data class Highlighter(
    var id: Long,
    var paletteId: Long,
    var color: String,
    var alpha: String,
    var name: String,
    var seq: Int,
    var regTimeL: Long,
) : Parcelable {
    constructor(paletteId: Long, color: String, alpha: String, seq: Int, regTimeL: Long): this(0, paletteId, color, alpha, color, seq, regTimeL)
    /**
     * Without a seq the value is -1. regTimeL is the current local time formatted as
     * yyyyMMddHHmmss and parsed as a 14-digit Long, so a later time gives a larger number.
     */
    constructor(paletteId: Long, color: String, alpha: String): this(0, paletteId, color, alpha, color, -1, SimpleDateFormat("yyyyMMddHHmmss").format(Date()).toLong())
    constructor(paletteId: Long, color: String, alpha: String, seq: Int): this(0, paletteId, color, alpha, color, seq, SimpleDateFormat("yyyyMMddHHmmss").format(Date()).toLong())
    /**
     * This form also fixes paletteId to 1.
     */
    constructor(color: String, alpha: String): this(0, 1, color, alpha, color, -1, SimpleDateFormat("yyyyMMddHHmmss").format(Date()).toLong())

    override fun toString(): String {
        return Gson().toJson(this)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Highlighter> {
            override fun createFromParcel(parcel: Parcel): Highlighter {
                return Highlighter(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Highlighter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(paletteId)
        out.writeString(color)
        out.writeString(alpha)
        out.writeString(name)
        out.writeInt(seq)
        out.writeLong(regTimeL)
    }
}
