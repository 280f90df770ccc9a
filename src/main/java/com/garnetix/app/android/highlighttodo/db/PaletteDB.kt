/*
 * Declares the Room database that hands out the highlighter DAO and keeps one shared instance,
 * null until assigned.
 */
package com.garnetix.app.android.highlighttodo.db

import androidx.room.RoomDatabase

import app.todo.dao.HighlighterDao

abstract class PaletteDB : RoomDatabase() {

    abstract fun getPaletteDao(): HighlighterDao

    companion object {
        // Shared database instance
        @JvmField
        var instance: PaletteDB? = null
    }
}
