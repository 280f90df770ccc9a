package app.db.repository

import android.app.Application

import com.garnetix.app.android.highlighttodo.db.EventDB

class EventRepository(
    application: Application
) {
    /**
     * The !! throws NullPointerException at construction if getInstance returns null.
     */
    val eventDao = EventDB.getInstance(application)!!.getEventDao()

}
