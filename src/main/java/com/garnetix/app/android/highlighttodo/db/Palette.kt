/*
 * Stores one palette row in Room, with a unique name and an index over seq and reg_time. Each
 * palette is written to and read from a Parcel field by field, and toString renders it as JSON
 * through Gson.
 */
package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.Gson

/**
 * Highlighter palette
 */
@Keep
@Entity(
    indices = [
        Index(value = ["name"], unique = true, name = "palette_idx_name"),
        Index(value = ["seq", "reg_time"], name = "palette_idx_seq_regTime")
    ]
)
/**
 * id is a plain primary key with no auto-generation, so every insert must supply it, and a second
 * palette with an existing name is rejected by the unique index.
 */
data class Palette constructor(
    @PrimaryKey
    var id: Long,
    @NonNull
    @ColumnInfo(name = "name")
    var name: String,
    @NonNull
    @ColumnInfo(name = "seq")
    var seq: Int,
    @NonNull
    @ColumnInfo(name = "reg_time")
    var regTimeL: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * The order id, name, seq, regTimeL must match createFromParcel; the !! on name there throws
     * only if that slot holds null, which this writer never puts since name is non-null.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeLong(id)
        p.writeString(name)
        p.writeInt(seq)
        p.writeLong(regTimeL)
    }

    class PaletteCreator : Parcelable.Creator<Palette> {
        override fun createFromParcel(s: Parcel): Palette = Palette(
            id = s.readLong(),
            name = s.readString()!!,
            seq = s.readInt(),
            regTimeL = s.readLong()
        )

        override fun newArray(size: Int): Array<Palette?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Palette> = PaletteCreator()
    }
}
