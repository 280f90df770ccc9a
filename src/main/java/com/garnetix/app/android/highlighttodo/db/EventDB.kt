/*
 * Declares the Room database with one DAO and hands out a single shared instance. The instance is
 * built on first request against the application context, from the file event.db, with the 1 to 2
 * and 2 to 3 migrations.
 */
package com.garnetix.app.android.highlighttodo.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.todo.dao.TodoDao
import app.db.migrations.TodoMigrations

abstract class EventDB: RoomDatabase() {
    abstract fun eventDao(): TodoDao
    class InstanceProvider {
        fun getInstance(context: Context): EventDB {
            // Locking on this provider means two first callers that share it cannot both build a
            // database; later calls return the stored instance.
            return synchronized(this) {
                instance ?: EventDB::class.java.let {
                    Room.databaseBuilder(context.applicationContext, it, "event.db")
                            .addMigrations(TodoMigrations.migration1To2, TodoMigrations.migration2To3)
                            .build().also {
                                instance = it
                            }
                }
            }
        }
    }
    companion object {
        var instance: EventDB? = null
        val companion = InstanceProvider()
        fun getInstance(context: Context): EventDB = companion.getInstance(context)
    }
}
