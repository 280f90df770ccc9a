/*
 * Holds one WidgetTheme row for Room and makes it Parcelable so it can be passed between Android
 * components. writeToParcel and createFromParcel must handle the fields in the same order: long,
 * string, int, long. Equality covers all four fields, and toString renders the object as JSON.
 */
package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.Gson

@Entity(
        tableName = "WidgetTheme",
        indices = [
            Index(name = "widget_idx_color", value = ["color"], unique = true),
            Index(name = "widget_idx_seq_regTime", value = ["seq", "reg_time"])
        ]
)
/**
 * Keep stops code shrinkers from removing or renaming the class, which the reflection-based Gson
 * call in toString depends on.
 */
@Keep
data class WidgetTheme(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    @ColumnInfo(name = "color") var name: String,
    var seq: Int,
    @ColumnInfo(name = "reg_time") var regTimeL: Long,
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WidgetTheme> {
            override fun createFromParcel(parcel: Parcel): WidgetTheme {
                // readString()!! throws on null. writeToParcel only writes the non-null name, so a
                // parcel it produced always has a string here.
                return WidgetTheme(parcel.readLong(), parcel.readString()!!, parcel.readInt(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<WidgetTheme?> {
                return arrayOfNulls(size)
            }
        }


    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(seq)
        parcel.writeLong(regTimeL)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two themes are equal only if the id matches too, so a copy with a different id is a
     * different theme.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetTheme) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (seq != other.seq) return false
        if (regTimeL != other.regTimeL) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + seq
        result = 31 * result + regTimeL.hashCode()
        return result
    }

    override fun toString(): String {
        // Gson uses the Kotlin field names, so the JSON shows name and regTimeL, not the column
        // names color and reg_time.
        return Gson().toJson(this)
    }
}
