/*
 * Declares a Room database whose only table is WidgetTheme, at schema version 1 with schema export
 * off. Room generates the implementation, including the dao accessor.
 */
package com.garnetix.app.android.highlighttodo.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.todo.dao.WidgetThemeDao

@Database(entities = arrayOf(WidgetTheme::class), version = 1, exportSchema = false)
abstract class WidgetDB : RoomDatabase(){

    companion object {

        var instance: WidgetDB? = null

        val lock = Any()

    }

    abstract fun dao(): WidgetThemeDao

}
