/*
 * Parcelable pair of a title and a guide string. writeToParcel writes title then guide, and
 * CREATOR reads them in that order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SubscriptionBenefit(
    var title: String,
    var guide: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SubscriptionBenefit> {
        /**
         * Both fields are strings, so swapping the read order would not fail. It would silently
         * exchange title and guide.
         */
        override fun createFromParcel(parcel: Parcel) = SubscriptionBenefit(
            title = parcel.readString()!!,
            guide = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SubscriptionBenefit?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero declares that no special objects such as file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.guide)
    }
}
