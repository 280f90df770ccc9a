/*
 * Holds a font name, a style int and an optional font int, and moves them through an Android
 * Parcel. The nullable font is written behind a presence flag, so FontStyleCreator can rebuild
 * null without giving up any int value to stand for it.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FontStyle(var name: String, var style: Int, var font: Int?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(style)
        // 0 marks a missing font; 1 is followed by the font value
        val font = font
        if (font == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(font)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FontStyle> = FontStyleCreator()
    }

    class FontStyleCreator : Parcelable.Creator<FontStyle> {
        override fun createFromParcel(parcel: Parcel): FontStyle {
            return FontStyle(
                parcel.readString()!!,
                parcel.readInt(),
                font = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FontStyle?> {
            return Array(size) { null }
        }
    }
}
