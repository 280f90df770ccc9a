package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CalendarTodoEvent (
  val name: String,
  val color: String,
  var isCompleted: Boolean
) : Parcelable {
  constructor() : this("", "", false)

  companion object CREATOR : Parcelable.Creator<CalendarTodoEvent> {
    override fun createFromParcel(p: Parcel): CalendarTodoEvent {
      // Kotlin evaluates arguments left to right, so these reads follow the write order in
      // writeToParcel.
      return CalendarTodoEvent(p.readString()!!, p.readString()!!, p.readInt() != 0)
    }

    override fun newArray(size: Int): Array<CalendarTodoEvent?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(p: Parcel, f: Int) {
    p.writeString(name)
    p.writeString(color)
    p.writeInt(if(isCompleted) 1 else 0)
  }
}
