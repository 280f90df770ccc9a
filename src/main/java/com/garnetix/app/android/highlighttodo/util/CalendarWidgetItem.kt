/*
 * Pairs a date, held as a Long, with its CalendarWidgetEvent list. It parcels them as the date,
 * the event count, then each event through CalendarWidgetEvent's writer and reader.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CalendarWidgetItem(
  var date: Long,
  val events: List<CalendarWidgetEvent>
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<CalendarWidgetItem> {
    override fun createFromParcel(parcel: Parcel): CalendarWidgetItem {
      return CalendarWidgetItem(
        parcel.readLong(),
        mutableListOf<CalendarWidgetEvent>().apply {
          // The range 0 until readInt() is evaluated once, so the count is read a single time,
          // before the events that follow it.
          for (i in 0 until parcel.readInt()) {
            add(CalendarWidgetEvent.createFromParcel(parcel))
          }
        })
    }

    override fun newArray(size: Int): Array<CalendarWidgetItem?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(date)
    parcel.writeInt(events.size)
    for (event in events) {
      event.writeToParcel(parcel, flags)
    }
  }
}
