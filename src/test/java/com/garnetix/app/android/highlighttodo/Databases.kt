/*
 * Closes and clears the cached Room database in each listed holder, so the next test opens its
 * databases in its own data folder. The field named instance is looked up on the holder object
 * first, then on its enclosing class, where a Kotlin companion object keeps its static backing
 * field. A static field is read and written with a null receiver.
 */
package com.garnetix.app.android.highlighttodo

import androidx.room.RoomDatabase
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.HighlighterDB
import com.garnetix.app.android.highlighttodo.db.PaletteDB
import com.garnetix.app.android.highlighttodo.db.WidgetDB
import com.garnetix.app.android.highlighttodo.olddb.ItemDB
import com.garnetix.app.android.highlighttodo.olddb.OldDB

/** Each test has a fresh data folder, so the process-wide database instances of the last test are let go. */
object Databases {
    fun reset() {
        listOf(EventDB, HighlighterDB, PaletteDB, WidgetDB, OldDB, ItemDB).forEach { holder ->
            val field = holder.javaClass.declaredFields.firstOrNull { it.name == "instance" }
                ?: holder.javaClass.enclosingClass.declaredFields.first { it.name == "instance" }
            field.isAccessible = true
            (field.get(if (java.lang.reflect.Modifier.isStatic(field.modifiers)) null else holder) as RoomDatabase?)?.close()
            field.set(if (java.lang.reflect.Modifier.isStatic(field.modifiers)) null else holder, null)
        }
    }
}
