/*
 * Defines a Room migration from version 4 to 5 that adds a Palette table and rebuilds Highlighter
 * with a primary key on (pid, color), so a color can appear once per palette. It copies the old
 * rows, drops the old table, then renames the new one; errors are logged and rethrown.
 */
package app.db.migrations

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object PaletteMigrations {
    val migration4To5 = PaletteMigration()

    class PaletteMigration : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try{
                database.execSQL("CREATE TABLE IF NOT EXISTS `Palette` (`id` INTEGER PRIMARY kEY NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL)")
                database.execSQL("CREATE TABLE `Highlighters` (`pid` INTEGER NOT NULL DEFAULT 0, `color` TEXT NOT NULL, `alpha` TEXT NOT NULL, `seq` INTEGER NOT NULL, CONSTRAINT primarykeys PRIMARY KEY (`pid`, `color`))")

                // pid is left out of the copy, so every existing highlighter gets the default pid
                // 0.
                database.execSQL("INSERT INTO `Highlighters` (`color`, `alpha`, `seq`) SELECT color, alpha, seq FROM `highlighter`")
                database.execSQL("DROP TABLE `highlighter`")
                database.execSQL("ALTER TABLE `Highlighters` RENAME TO `Highlighter`")
            }catch (e: Exception){
                Log.i("MigrationEX", e.toString())
                throw e
            }
        }
    }
}
