/*
 * Holds a color string and a name and moves them through an Android Parcel, with writeToParcel and
 * LabelCreator both using color-then-name order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Label(var color: String, var name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(color)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Label> = LabelCreator()
    }

    class LabelCreator : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            // Arguments are read left to right, so color comes first, and a null string would
            // throw here.
            return Label(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Label?> {
            return Array(size) { null }
        }
    }
}
