package app.db.repository

import android.app.Application

import com.garnetix.app.android.highlighttodo.db.HighlighterDB

class HighlighterRepository(
    application: Application
) {
    /**
     * The !! throws NullPointerException at construction if getInstance returns null.
     */
    val highlighterDao = HighlighterDB.getInstance(application)!!.getHighlighterDao()

}
