package com.garnetix.app.android.highlighttodo.olddb

import app.database.dao.TodoDao
import androidx.room.RoomDatabase

abstract class OldDB: RoomDatabase() {
    abstract fun dao(): TodoDao

    companion object {
        var instance: OldDB? = null
    }
}
