/*
 * Holds five integer widget settings and flattens them into a Parcel so they can move between
 * Android components. writeToParcel and CustomWidgetCreator.createFromParcel must handle the
 * fields in the same order, because a Parcel carries no field names.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CustomWidget(
    var viewCalendar: Int,
    var theme: Int,
    var transparencyPg: Int,
    var rowHeightPg: Int,
    var fontSizePg: Int
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(viewCalendar)
            writeInt(theme)
            writeInt(transparencyPg)
            writeInt(rowHeightPg)
            writeInt(fontSizePg)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomWidget> = CustomWidgetCreator()
    }

    class CustomWidgetCreator : Parcelable.Creator<CustomWidget> {
        override fun createFromParcel(parcel: Parcel): CustomWidget {
            with(parcel) {
                // The named arguments only label the targets. The readInt calls still run top to
                // bottom, so their order must mirror writeToParcel.
                return CustomWidget(
                    viewCalendar = readInt(),
                    theme = readInt(),
                    transparencyPg = readInt(),
                    rowHeightPg = readInt(),
                    fontSizePg = readInt()
                )
            }
        }
        override fun newArray(size: Int): Array<CustomWidget?> = arrayOfNulls(size)
    }
}
