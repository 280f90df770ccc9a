/*
 * Holds a title string and a guide string as a Parcelable; they are written and read back in the
 * same order, title first.
 */
package com.garnetix.app.android.highlighttodo.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Question(val title: String, val guide: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(guide)
    }

    class QuestionCreator() : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {

            val title = parcel.readString()
            val guide = parcel.readString()

            // readString returns a nullable String, so these !! assertions throw
            // NullPointerException if a null comes back.
            return Question(
                title = title!!,
                guide = guide!!
            )
        }

        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = QuestionCreator()
    }
}
