/*
 * Declares a Room database that hands out an ItemDao and keeps one nullable shared instance.
 */
package com.garnetix.app.android.highlighttodo.olddb

import itemdao.ItemDao
import androidx.room.RoomDatabase

abstract class ItemDB: RoomDatabase() {
    abstract fun dao(): ItemDao

    companion object {
        var instance: ItemDB? = null
    }
}
