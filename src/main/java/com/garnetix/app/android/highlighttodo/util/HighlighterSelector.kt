/*
 * Pairs a FreeHighlighter with a flag for whether its label is shown, and moves the pair through
 * an Android Parcel. The highlighter's parcel data goes first and the flag follows as an int, and
 * HighlighterSelectorCreator reads them in that order.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

@Keep
data class HighlighterSelector(
    var highlighter: FreeHighlighter,
    var isLabelDisplayed: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        highlighter.writeToParcel(out, flags)
        // True is stored as 1 and false as 0, and reading treats any non-zero value as true.
        out.writeInt((if (isLabelDisplayed) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlighterSelector> = HighlighterSelectorCreator()
    }

    class HighlighterSelectorCreator : Parcelable.Creator<HighlighterSelector> {
        override fun createFromParcel(parcel: Parcel): HighlighterSelector {
            return HighlighterSelector(FreeHighlighter.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HighlighterSelector?> {
            return Array(size) { null }
        }
    }
}
