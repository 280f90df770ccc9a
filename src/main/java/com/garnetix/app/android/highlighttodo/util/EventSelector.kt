/*
 * Pairs an Event with a selection flag and lets the pair travel through an Android Parcel.
 * writeToParcel writes the event's own parcel data and then one int for the flag, and
 * EventSelectorCreator reads them back in that same order, so the two must change together.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garnetix.app.android.highlighttodo.db.Event

@Keep
data class EventSelector(
    val event: Event,
    var isSelected: Boolean
) : Parcelable {
    /**
     * A selector built from just an event starts unselected.
     */
    constructor(event: Event) : this(event, false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        event.writeToParcel(out, flags)
        out.writeInt((if (isSelected) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventSelector> = EventSelectorCreator()
    }

    class EventSelectorCreator : Parcelable.Creator<EventSelector> {
        override fun createFromParcel(parcel: Parcel): EventSelector {
            return EventSelector(Event.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<EventSelector?> {
            return Array(size) { null }
        }
    }
}
