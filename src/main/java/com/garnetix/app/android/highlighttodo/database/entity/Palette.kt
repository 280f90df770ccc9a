/*
 * A named palette with an id and a sort position seq. It is parcelled as id, name, seq, read back
 * in that order, and rendered as JSON through Gson by toString.
 */
package com.garnetix.app.android.highlighttodo.database.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson

@Keep
data class Palette(
    var id: Int,
    var name: String,
    var seq: Int
) : Parcelable{

    /**
     * A new palette starts with id 0 and seq 0.
     */
    constructor(name: String) : this(0, name, 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(name)
            writeInt(seq)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString() : String {
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object CREATOR : Parcelable.Creator<Palette> {
        override fun createFromParcel(parcel: Parcel): Palette {
            // Arguments are evaluated left to right, so the first readInt fills id and the last
            // fills seq, matching writeToParcel.
            return Palette(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Palette?> {
            return arrayOfNulls(size)
        }
    }
}
