package com.garnetix.app.android.highlighttodo.olddb

import app.database.dao.TodoDao
import w2.t_2

abstract class OldDB: t_2() {
    abstract fun dao(): TodoDao

    companion object {
        /**
         * Must be assigned before first use, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: OldDB
    }
}
