package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class EventOne(
    val todoOne: TodoOne,
    val subOnes: MutableList<SubOne>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        todoOne.writeToParcel(dest, flags)
        dest.writeInt(subOnes.size)
        subOnes.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<EventOne> {
        override fun createFromParcel(source: Parcel): EventOne {
            val todoOne = TodoOne.CREATOR.createFromParcel(source)
            // The count written by writeToParcel says how many SubOne records follow. A count of 0
            // gives an empty list, and a wrong count would misalign every read after it.
            val size = source.readInt()
            val subOnes = ArrayList<SubOne>(size)
            repeat(size) {
                subOnes.add(SubOne.CREATOR.createFromParcel(source))
            }
            return EventOne(todoOne, subOnes)
        }

        override fun newArray(size: Int): Array<EventOne?> {
            return arrayOfNulls(size)
        }
    }

}
