/*
 * Pairs a SubOne with a Sub so both travel as one Parcelable. Writing delegates to each part in
 * turn, SubOne first. CREATOR reads them back in that same order from the same parcel, so neither
 * part's layout can change without affecting what is read after it.
 */
package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SubEvent(val subOne: SubOne, val sub: Sub) : Parcelable{
    /**
     * Uses a SubOne with all-default values: ids 0 and not completed.
     */
    constructor(sub: Sub): this(SubOne(), sub)
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        subOne.writeToParcel(out, flags)
        sub.writeToParcel(out, flags)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubEvent> {
            override fun createFromParcel(src: Parcel): SubEvent {
                val one = SubOne.CREATOR.createFromParcel(src)
                val sub = Sub.CREATOR.createFromParcel(src)
                return SubEvent(one, sub)
            }

            override fun newArray(size: Int): Array<SubEvent?> {
                return arrayOfNulls(size)
            }

        }
    }
}
