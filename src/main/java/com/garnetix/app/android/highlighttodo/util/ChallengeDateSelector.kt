/*
 * Holds a date that may be null, with four flags (today, start date, available, selected). It
 * parcels the date as a Serializable, then each flag as a 0/1 int.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class ChallengeDateSelector (
  val localDate: LocalDate?,
  var isToday: Boolean,
  var isStartDate: Boolean,
  var isAvailable: Boolean,
  var isSelected: Boolean
) : Parcelable {
  /**
   * The no-arg form gives a null date and sets every flag to false.
   */
  constructor() : this(null, false, false, false, false)

  companion object CREATOR : Parcelable.Creator<ChallengeDateSelector> {
    override fun createFromParcel(parcel: Parcel): ChallengeDateSelector {
      // The four flag reads must stay in the order writeToParcel writes them, because the ints
      // carry no labels.
      return ChallengeDateSelector(
        parcel.readSerializable() as LocalDate?,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<ChallengeDateSelector?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(localDate)
    parcel.writeInt(if (isToday) 1 else 0)
    parcel.writeInt(if (isStartDate) 1 else 0)
    parcel.writeInt(if (isAvailable) 1 else 0)
    parcel.writeInt(if (isSelected) 1 else 0)
  }
}
