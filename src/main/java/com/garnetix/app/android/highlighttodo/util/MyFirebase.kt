/*
 * Data classes for configuration, store palettes, cheer text and account details, each
 * implementing Parcelable by hand: writeToParcel writes the fields in a fixed order and the
 * CREATOR reads them back in that same order. Config nests the others: it writes version, then the
 * TodayHighlighter fields, then a palette count and each StorePalette (which writes its own count
 * and each StoreHighlighter), then the Cheer. A reader must therefore consume fields in exactly
 * that sequence. Each String is read with a non-null assertion, so a parcel holding null in a
 * string position makes reading throw.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Serves only as a namespace for the nested classes and declares no state of its own.
 */
class MyFirebase {
    /**
     * Top-level bundle whose parcel form is its own version Long followed by the parcel forms of
     * its nested objects, in declaration order.
     */
    @Keep
    data class Config(
        val version: Long,
        val todayH: TodayHighlighter,
        val store: List<StorePalette>,
        val cheer: Cheer
    ) : Parcelable {

        /**
         * Must mirror createFromParcel exactly. Example: two palettes holding one and three
         * highlighters write the version, the today fields, the count 2, then palette one with
         * count 1 and one highlighter, then palette two with count 3 and three highlighters, then
         * the cheer.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(version)
            // Nested objects are written inline with no null marker or length prefix, so the
            // reader calls their CREATOR directly at the matching position.
            todayH.writeToParcel(parcel, flags)
            // Palettes are written as a size followed by each entry, without null markers
            parcel.writeInt(store.size)
            for (palette in store) {
                palette.writeToParcel(parcel, flags)
            }
            cheer.writeToParcel(parcel, flags)
        }

        /**
         * Returns 0 because none of these fields carry file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Config> {
                override fun createFromParcel(parcel: Parcel): Config {
                    val version = parcel.readLong()
                    val todayH = TodayHighlighter.CREATOR.createFromParcel(parcel)
                    // This count drives the loop below; a count of 0 gives an empty list and reads
                    // no palettes.
                    val size = parcel.readInt()
                    val store = ArrayList<StorePalette>(size)
                    for (i in 0 until size) {
                        store.add(StorePalette.CREATOR.createFromParcel(parcel))
                    }
                    val cheer = Cheer.CREATOR.createFromParcel(parcel)
                    return Config(version, todayH, store, cheer)
                }

                // Returns an array of nulls of the requested size for the caller to fill.
                override fun newArray(size: Int): Array<Config?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Palette identified by id with an ordered highlighter list, parcelled as id, name, count,
     * then each highlighter inline.
     */
    @Keep
    data class StorePalette(
        var id: Long,
        var name: String,
        val highlighters: List<StoreHighlighter>
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(name)
            parcel.writeInt(highlighters.size)
            for (highlighter in highlighters) {
                highlighter.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StorePalette> {
                override fun createFromParcel(parcel: Parcel): StorePalette {
                    val id = parcel.readLong()
                    // Throws NullPointerException if the parcel held null here.
                    val name = parcel.readString()!!
                    val size = parcel.readInt()
                    val highlighters = ArrayList<StoreHighlighter>(size)
                    // Runs exactly size times, so the count must equal the number of entries
                    // written, or every later field is read from the wrong position.
                    for (i in 0 until size) {
                        highlighters.add(StoreHighlighter.CREATOR.createFromParcel(parcel))
                    }
                    return StorePalette(id, name, highlighters)
                }

                override fun newArray(size: Int): Array<StorePalette?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcel order is alpha, color, then the date Long.
     */
    @Keep
    data class TodayHighlighter(var alpha: String, var color: String, var date: Long) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(alpha)
            parcel.writeString(color)
            parcel.writeLong(date)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TodayHighlighter> {
                override fun createFromParcel(parcel: Parcel): TodayHighlighter {
                    // Kotlin evaluates arguments left to right, so the reads follow the write
                    // order alpha, color, date.
                    return TodayHighlighter(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<TodayHighlighter?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same string pair as TodayHighlighter but with an Int seq in place of the date, so the third
     * value is written and read as an int.
     */
    @Keep
    data class StoreHighlighter(var alpha: String, var color: String, val seq: Int) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(alpha)
            parcel.writeString(color)
            parcel.writeInt(seq)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StoreHighlighter> {
                override fun createFromParcel(parcel: Parcel): StoreHighlighter {
                    return StoreHighlighter(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<StoreHighlighter?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two strings, written and read as ko then en.
     */
    @Keep
    data class Cheer(var ko: String, var en: String) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ko)
            parcel.writeString(en)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Cheer> {
                override fun createFromParcel(parcel: Parcel): Cheer {
                    // Left-to-right argument evaluation reads ko before en.
                    return Cheer(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Cheer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Key and value strings, parcelled in that order.
     */
    @Keep
    data class Param(var key: String, var value: String) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Param> {
                override fun createFromParcel(parcel: Parcel): Param {
                    return Param(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Param?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Email and id token, parcelled in that order.
     */
    @Keep
    data class GoogleAccount(val email: String, val idToken: String) : Parcelable {

        /**
         * Gives a no-argument way to create an instance, with both fields empty.
         */
        constructor() : this("", "")

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(email)
            parcel.writeString(idToken)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoogleAccount> {
                override fun createFromParcel(parcel: Parcel): GoogleAccount {
                    // Named arguments are evaluated in the order written here, so email is read
                    // before idToken, matching writeToParcel.
                    return GoogleAccount(
                        email = parcel.readString()!!,
                        idToken = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<GoogleAccount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Pairs a Long dateL with an Int count, written and read with those same widths, Long first.
     */
    @Keep
    data class PwFailure(val dateL: Long, val count: Int) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(dateL)
            parcel.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PwFailure> {
                override fun createFromParcel(parcel: Parcel): PwFailure {
                    // Reads must keep this order and these types; swapping readLong and readInt
                    // would misread both values.
                    return PwFailure(
                        dateL = parcel.readLong(),
                        count = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PwFailure?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
