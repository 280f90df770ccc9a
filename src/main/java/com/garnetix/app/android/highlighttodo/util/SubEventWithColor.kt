/*
 * Pairs a SubEvent with a color string so both travel together in one Parcel. The SubEvent's own
 * fields are written inline first, then the color, and CREATOR reads them back in that order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garnetix.app.android.highlighttodo.db.SubEvent

@Keep
data class SubEventWithColor(
    var subEvent: SubEvent,
    var color: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SubEventWithColor> {
        override fun createFromParcel(parcel: Parcel) = SubEventWithColor(
            subEvent = SubEvent.CREATOR.createFromParcel(parcel),
            color = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SubEventWithColor?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        this.subEvent.writeToParcel(out, flags)
        // Written last to match the read order in createFromParcel.
        out.writeString(this.color)
    }
}
