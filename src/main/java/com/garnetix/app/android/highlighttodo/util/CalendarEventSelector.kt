package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class CalendarEventSelector (
  val localDate: LocalDate?,
  val events: List<CalendarTodoEvent>,
  var isToday: Boolean = false,
  var isSelected: Boolean = false
) : Parcelable {
  constructor() : this(null, listOf(), false, false)

  companion object CREATOR : Parcelable.Creator<CalendarEventSelector> {
    override fun createFromParcel(parcel: Parcel): CalendarEventSelector {
      // A null date, as the no-arg constructor gives, is written as null and read back as null.
      val localDate = parcel.readSerializable() as LocalDate?
      val size = parcel.readInt()
      val events = mutableListOf<CalendarTodoEvent>()
      // The count written before the events bounds this loop, so an empty list writes 0 and reads
      // back empty.
      for (i in 0 until size) {
        val event = CalendarTodoEvent.createFromParcel(parcel)
        events.add(event)
      }
      val isToday = parcel.readInt() != 0
      val isSelected = parcel.readInt() != 0
      return CalendarEventSelector(localDate, events, isToday, isSelected)
    }

    override fun newArray(size: Int): Array<CalendarEventSelector?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(localDate)
    parcel.writeInt(events.size)
    for (event in events) {
      event.writeToParcel(parcel, flags)
    }
    parcel.writeInt(if (isToday) 1 else 0)
    parcel.writeInt(if (isSelected) 1 else 0)
  }
}
