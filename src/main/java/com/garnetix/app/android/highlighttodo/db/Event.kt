package com.garnetix.app.android.highlighttodo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class Event @JvmOverloads constructor(
        val todoOne: TodoOne,
        val todo: Todo,
        val subEvents: List<SubEvent>,
        var isFold: Boolean = true
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        todoOne.writeToParcel(out, flags)
        todo.writeToParcel(out, flags)
        // The count goes first so the creator knows how many SubEvents to read back; an empty list
        // writes 0 and reads none.
        out.writeInt(subEvents.size)
        for (i in subEvents) {
            i.writeToParcel(out, flags)
        }
        out.writeInt(if (isFold) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class EventParcelCreator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            val todoOne = TodoOne.CREATOR.createFromParcel(parcel)
            val todo = Todo.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val subEvents = ArrayList<SubEvent>(size)
            for (i in 0 until size) {
                subEvents.add(SubEvent.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero int reads as true, matching the 1 or 0 written above.
            val isFold = parcel.readInt() != 0
            return Event(todoOne, todo, subEvents, isFold)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Event> = EventParcelCreator()
    }
}
