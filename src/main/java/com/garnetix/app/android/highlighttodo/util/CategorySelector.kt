/*
 * Describes a selectable category by its color, alpha and name plus a selection flag, and can be
 * built from a Highlighter. It parcels the three strings and a 0/1 int in one fixed order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garnetix.app.android.highlighttodo.olddb.Highlighter

@Keep
data class CategorySelector (
  val color: String,
  val alpha: String,
  val name: String,
  var isSelected: Boolean) : Parcelable {
  /**
   * Copies the Highlighter's color, alpha and name, and the new selector always starts unselected.
   */
  constructor(highlighter: Highlighter) : this(
    highlighter.color,
    highlighter.alpha,
    highlighter.name,
    false)

  companion object CREATOR : Parcelable.Creator<CategorySelector> {
    override fun createFromParcel(p: Parcel): CategorySelector {
      return CategorySelector(p.readString()!!, p.readString()!!, p.readString()!!, p.readInt() != 0)
    }

    override fun newArray(size: Int): Array<CategorySelector?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(p: Parcel, f: Int) {
    p.writeString(color)
    p.writeString(alpha)
    p.writeString(name)
    p.writeInt(if (isSelected) 1 else 0)
  }
}
