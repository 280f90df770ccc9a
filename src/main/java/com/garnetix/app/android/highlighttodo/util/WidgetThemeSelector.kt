/*
 * Carries one selectable colour and its selected and own-colour flags across a Parcel. The writer
 * and the creator use the same order: colour first, then the two flags.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WidgetThemeSelector(
        var color: String,
        var isSelected: Boolean,
        var hasOwn: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(color)
        // Booleans travel as ints, 1 for true and 0 for false. On reading, any nonzero value
        // becomes true.
        writeInt(if (isSelected) 1 else 0)
        writeInt(if (hasOwn) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetThemeSelector> = WidgetThemeSelectorCreator()
    }

    class WidgetThemeSelectorCreator : Parcelable.Creator<WidgetThemeSelector> {
        override fun createFromParcel(parcel: Parcel): WidgetThemeSelector = parcel.run {
            WidgetThemeSelector(readString()!!, readInt() != 0, readInt() != 0)
        }

        override fun newArray(size: Int): Array<out WidgetThemeSelector?> = arrayOfNulls(size)
    }
}
