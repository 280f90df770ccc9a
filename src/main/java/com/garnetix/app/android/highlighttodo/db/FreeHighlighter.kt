/*
 * Room entity row for a stand-alone highlighter color, with a display name and an ordering number.
 * It is parcelable so it can be passed between components. The unique indexes on color and name
 * make inserting a second row with the same color or the same name fail. Parcel fields are written
 * and read in the order id, color, name, seq.
 */
package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.Gson

// １．定型のハイライターをDBに保存している
@Keep
@Entity(
    indices = [
        Index(value = ["color"], name = "highlighter_idx_color", unique = true),
        Index(value = ["name"], name = "highlighter_idx_name", unique = true)
    ]
)
data class FreeHighlighter(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    // #FF0033 hex
    var color: String,
    // #FF0033とか、Pinkとか
    var name: String,
    var seq: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Renders the object as JSON through Gson, so logs show all four fields by name.
        return Gson().toJson(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeLong(id)
            it.writeString(color)
            it.writeString(name)
            it.writeInt(seq)
        }
    }

    companion object CREATOR: Parcelable.Creator<FreeHighlighter> {
        override fun createFromParcel(source: Parcel): FreeHighlighter {
            return FreeHighlighter(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readInt())
        }

        override fun newArray(size: Int): Array<FreeHighlighter?> {
            return arrayOfNulls(size)
        }
    }
}
