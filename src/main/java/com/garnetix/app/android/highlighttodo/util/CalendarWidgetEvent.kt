/*
 * Parcelable record of a widget event: an id, a date as a Long, a completion flag, a name and a
 * color, written and read back in that fixed order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CalendarWidgetEvent(
  var id: Long,
  var date: Long,
  var isCompleted: Boolean,
  var name: String,
  var color: String
) : Parcelable {
  constructor() : this(0, -1, false, "", "")

  companion object CREATOR : Parcelable.Creator<CalendarWidgetEvent> {
    override fun createFromParcel(parcel: Parcel): CalendarWidgetEvent {
      return CalendarWidgetEvent(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<CalendarWidgetEvent?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * The field order here must match the argument order in createFromParcel. Swapping the two longs
   * would quietly exchange id and date.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeLong(date)
    parcel.writeInt(if (isCompleted) 1 else 0)
    parcel.writeString(name)
    parcel.writeString(color)
  }

  override fun describeContents(): Int {
    return 0
  }
}
