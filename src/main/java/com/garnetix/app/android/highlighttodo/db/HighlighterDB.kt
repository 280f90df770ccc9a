/*
 * Room database holding the FreeHighlighter table in the file freehighlighter.db. It is handed out
 * as one shared instance, and callers reach the table through its FreeHighlighterDao.
 */
package com.garnetix.app.android.highlighttodo.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.todo.dao.FreeHighlighterDao

@Database(entities = [FreeHighlighter::class], version = 1, exportSchema = true)
abstract class HighlighterDB: RoomDatabase() {

    companion object {
        // シングルトンインスタンス
        private var instance: HighlighterDB? = null

        /**
         * Synchronized so that concurrent first calls build only one instance. It uses
         * applicationContext so the shared instance does not hold on to a caller's Activity.
         */
        @Synchronized
        fun getInstance(context: Context): HighlighterDB {
            if (instance == null) {
                val ctx = context.applicationContext
                instance =
                    Room.databaseBuilder(ctx, HighlighterDB::class.java,
                        "freehighlighter.db")
                        .build()
            }
            return instance!!
        }
    }

    abstract fun getFreeHighlighterDao(): FreeHighlighterDao
}
