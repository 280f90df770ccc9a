/*
 * Holds four colour strings for a widget theme and moves them through a Parcel. writeToParcel and
 * createFromParcel must keep the same order (background, divider, text, inactive) because the
 * values are read back by position.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WidgetTheme(
        var bgColor: String,
        var dividerColor: String,
        var textColor: String,
        var inactiveColor: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(bgColor)
        writeString(dividerColor)
        writeString(textColor)
        writeString(inactiveColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetTheme> = WidgetThemeCreator()
    }

    class WidgetThemeCreator : Parcelable.Creator<WidgetTheme> {
        override fun createFromParcel(parcel: Parcel): WidgetTheme = parcel.run {
            // Each readString is forced non-null, so a parcel holding a null string throws here.
            WidgetTheme(readString()!!, readString()!!, readString()!!, readString()!!)
        }

        override fun newArray(size: Int): Array<out WidgetTheme?> = arrayOfNulls(size)
    }
}
