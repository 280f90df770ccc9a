/*
 * Converts app values to storable primitives and back in matched pairs: Date to epoch
 * milliseconds, Boolean to 0/1, and a Highlighter or an Int list to a JSON string, using a fresh
 * Gson on each call.
 */
package com.garnetix.app.android.highlighttodo.db

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnetix.app.android.highlighttodo.olddb.Highlighter
import java.util.Date

@Keep
class EntityConverter {
    fun fromDateToLong(value: Date): Long = value.time

    fun fromLongToDate(millis: Long): Date = Date(millis)

    fun fromIntToBoolean(value: Int): Boolean = value != 0

    fun fromBooleanToInt(value: Boolean): Int = if (value) 1 else 0

    fun fromHighlighterToStr(value: Highlighter): String = Gson().toJson(value)

    fun fromStrToHighlighter(value: String?): Highlighter {
        val type = object : TypeToken<Highlighter>() {}.type
        return Gson().fromJson<Highlighter>(value, type)
    }

    fun fromIntArrayToStr(intArray: List<Int>?): String = Gson().toJson(intArray)

    fun fromStrToIntArray(value: String?): List<Int> {
        // The anonymous TypeToken subclass keeps the List<Int> element type at runtime, which a
        // plain class literal would lose to erasure.
        val type = object : TypeToken<List<Int>>() {}.type
        return Gson().fromJson<List<Int>>(value, type)
    }
}
