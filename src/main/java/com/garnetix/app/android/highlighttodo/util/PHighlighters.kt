/*
 * Bundles a palette with its highlighters for Android parcels, and renders itself as Gson JSON in
 * toString. The parcel holds the palette's own record, then the highlighter count, then each
 * highlighter's record. createFromParcel reads them back in that order, so Palette and Highlighter
 * must read exactly what their writeToParcel writes.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.garnetix.app.android.highlighttodo.database.entity.Highlighter
import com.garnetix.app.android.highlighttodo.database.entity.Palette

@Keep
data class PHighlighters(val palette: Palette, val highlighters: List<Highlighter>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = PHighlightersCreator()
    }

    class PHighlightersCreator : Parcelable.Creator<PHighlighters> {
        override fun createFromParcel(parcel: Parcel): PHighlighters {
            val palette = Palette.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()

            val list = ArrayList<Highlighter>(size)
            for (i in 0 until size) list += Highlighter.CREATOR.createFromParcel(parcel)
            return PHighlighters(palette, list)
        }

        override fun newArray(size: Int): Array<PHighlighters?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        palette.writeToParcel(out, flags)
        // The count tells the reader how many records follow. For example, 3 writes 3 and then
        // three highlighter records.
        out.writeInt(highlighters.size)
        highlighters.forEach { it.writeToParcel(out, flags) }
    }
}
