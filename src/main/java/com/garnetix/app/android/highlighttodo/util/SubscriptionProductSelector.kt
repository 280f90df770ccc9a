/*
 * Parcelable entry for one subscription product: an id, display strings for title, guide, price
 * and price unit, an offer token and a selected flag. writeToParcel writes the six strings and
 * then the flag as an int, and CREATOR reads them back positionally in that exact order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SubscriptionProductSelector(
    val id: String,
    var title: String,
    var guide: String,
    var price: String,
    var priceUnit: String,
    var offerToken: String,
    var isSelected: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SubscriptionProductSelector> {
        /**
         * All six string fields are read by position only. A mismatch with writeToParcel, such as
         * swapping price and priceUnit, would shift values without any error, and !! throws only
         * if a null sits at that position.
         */
        override fun createFromParcel(parcel: Parcel) = SubscriptionProductSelector(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            guide = parcel.readString()!!,
            price = parcel.readString()!!,
            priceUnit = parcel.readString()!!,
            offerToken = parcel.readString()!!,
            isSelected = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SubscriptionProductSelector?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * This order must stay identical to the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.title)
        out.writeString(this.guide)
        out.writeString(this.price)
        out.writeString(this.priceUnit)
        out.writeString(this.offerToken)
        // Written last, after all strings, as 1 or 0.
        out.writeInt(if (this.isSelected) 1 else 0)
    }
}
