/*
 * Holds an int iconId plus name, guide and url strings as a Parcelable. The writer emits the int
 * first, then the three strings, and the creator reads them in that order. name and guide are var,
 * so they can change after construction.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RecommendedApp(
    val iconId: Int,
    var name: String,
    var guide: String,
    val url: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(iconId)
        out.writeString(name)
        out.writeString(guide)
        out.writeString(url)
    }

    class RecommendedAppCreator() : Parcelable.Creator<RecommendedApp> {
        override fun createFromParcel(parcel: Parcel): RecommendedApp {

            val iconId = parcel.readInt()
            val name = parcel.readString()
            val guide = parcel.readString()
            val url = parcel.readString()

            // Each !! throws NullPointerException if readString returned null for that field.
            return RecommendedApp(
                iconId = iconId,
                name = name!!,
                guide = guide!!,
                url = url!!,
            )
        }

        override fun newArray(size: Int): Array<RecommendedApp?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedApp> = RecommendedAppCreator()
    }
}
