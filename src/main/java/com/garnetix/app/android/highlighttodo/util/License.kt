/*
 * Carries a license's title, url and Apache flag through Android parcels, with the flag stored as
 * 1 or 0. writeToParcel and LicenseCreator must keep the same field order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class License(
    var title: String,
    var url: String,
    var isApache: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = LicenseCreator()
    }

    class LicenseCreator : Parcelable.Creator<License> {
        /**
         * Both strings are read with !!, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel): License = License(
            parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<License?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(url)
        out.writeInt(if (isApache) 1 else 0)
    }
}
