package app.db.migrations

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object TodoMigrations {
    val migration1To2 = AddCommentColumnMigration()
    val migration2To3 = TodoIndexMigration()

    class AddCommentColumnMigration : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try{
                // A NOT NULL column needs a default, so existing rows get an empty comment.
                database.execSQL("ALTER TABLE `TodoOne` ADD COLUMN comment TEXT NOT NULL DEFAULT ''")
            }catch(e: Exception){
                Log.i("MigrationEX", e.toString())
            }
        }
    }

    class TodoIndexMigration : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try{
                // Index names are shared across the whole database, so the old indexes are dropped
                // before the same names are created on TempTodo.
                database.execSQL("DROP INDEX IF EXISTS todo_idx_name")
                database.execSQL("DROP INDEX IF EXISTS todo_idx_color")
                database.execSQL("CREATE TABLE TempTodo(id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL, color TEXT NOT NULL, type INTEGER NOT NULL)")
                database.execSQL("CREATE INDEX IF NOT EXISTS todo_idx_name ON TempTodo(name)")
                database.execSQL("CREATE INDEX IF NOT EXISTS todo_idx_color ON TempTodo(color)")
                database.execSQL("INSERT INTO TempTodo(id, name, color, type) SELECT id, name, color, type FROM Todo")
                database.execSQL("DROP TABLE Todo")
                database.execSQL("ALTER TABLE TempTodo RENAME TO Todo")
            }catch(e: Exception){
                Log.i("MigrationEX", e.toString())
                throw e
            }
        }
    }


}
