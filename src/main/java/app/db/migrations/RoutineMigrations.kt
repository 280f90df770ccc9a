/*
 * Defines a Room migration from version 3 to 4 that creates the Routine table; an exception from
 * it is only logged, so the migration still returns normally.
 */
package app.db.migrations

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RoutineMigrations {
    val migration3To4 = RoutineMigration()

    class RoutineMigration : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try{
                database.execSQL("CREATE TABLE `Routine` (`id` INTEGER PRIMARY kEY NOT NULL, `date_id` TEXT NOT NULL, `day` TEXT NOT NULL)")
            }catch (e: Exception){
                Log.i("MigrationEX", e.toString())
            }
        }
    }
}
