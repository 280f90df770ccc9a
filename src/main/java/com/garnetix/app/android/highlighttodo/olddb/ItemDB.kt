package com.garnetix.app.android.highlighttodo.olddb

import itemdao.ItemDao
import w2.t_2

abstract class ItemDB: t_2() {
    abstract fun dao(): ItemDao

    companion object {
        /**
         * Must be assigned before first use, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ItemDB
    }
}
