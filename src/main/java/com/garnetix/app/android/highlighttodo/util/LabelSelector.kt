/*
 * Pairs a Label with a selection flag for passing through an Android Parcel. The label writes its
 * color and name first, then the flag follows as an int, and LabelSelectorCreator reads them in
 * that order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LabelSelector(
    var label: Label,
    var isSelected: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        label.writeToParcel(out, flags)
        out.writeInt((if (isSelected) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelSelector> = LabelSelectorCreator()
    }

    class LabelSelectorCreator : Parcelable.Creator<LabelSelector> {
        override fun createFromParcel(parcel: Parcel): LabelSelector {
            // The label's two strings are read before the flag, so a 1 after them yields a
            // selected label.
            return LabelSelector(Label.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LabelSelector?> {
            return Array(size) { null }
        }

    }
}
