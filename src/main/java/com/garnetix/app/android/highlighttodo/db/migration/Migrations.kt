package com.garnetix.app.android.highlighttodo.db.migration

import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnetix.app.android.highlighttodo.database.entity.DayTodo
import com.garnetix.app.android.highlighttodo.util.PreTodo
import com.garnetix.app.android.highlighttodo.util.SubTodo
import com.garnetix.app.android.highlighttodo.util.Todo
import java.lang.reflect.Type
import androidx.room.migration.Migration

object Migrations {

    @JvmField
    val MIGRATION_5_TO_6 = object : Migration(5, 6) {

        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                Log.i("migration 5To6", "migrate1")

                // Every copied row gets pid 0, so the old rows' colors must be distinct or the
                // insert hits a duplicate primary key.
                db.execSQL("CREATE TABLE " +
                        "`Highlighters` (" +
                        "`pid` INTEGER NOT NULL DEFAULT 0," +
                        "`name` TEXT, " +
                        "`color` TEXT NOT NULL, " +
                        "`alpha` TEXT NOT NULL, " +
                        "`seq` INTEGER NOT NULL, " +
                        "CONSTRAINT primarykeys PRIMARY KEY (`pid`, `color`)" +
                        ")"
                )

                // Each row's color string is copied into both name and color. The pid column takes
                // its default of 0.
                db.execSQL("INSERT INTO `Highlighters` " +
                        "(`name`, `color`, `alpha`, `seq`) " +
                        "SELECT color, color, alpha, seq FROM `highlighter`")

                // The drop must come first because SQLite table names ignore case, so highlighter
                // and Highlighter name the same table.
                db.execSQL("DROP TABLE `highlighter`")
                db.execSQL("ALTER TABLE `Highlighters` RENAME TO `Highlighter`")

                db.execSQL("CREATE TABLE " +
                        "`Routinet` (" +
                        "`id` INTEGER PRIMARY kEY NOT NULL, " +
                        "`p_id` INTEGER NOT NULL DEFAULT 0, " +
                        "`date_id` TEXT NOT NULL, " +
                        "`day` TEXT NOT NULL, " +
                        "`seq` INTEGER NOT NULL DEFAULT 0" +
                        ")")

                // Only id, date_id and day are copied, so every existing routine starts with p_id
                // 0 and seq 0.
                db.execSQL("INSERT INTO `Routinet` (`id`, `date_id`, `day`) SELECT id, date_id, day FROM `Routine`")
                db.execSQL("DROP TABLE `Routine`")
                db.execSQL("ALTER TABLE `Routinet` RENAME TO `Routine`")


                Log.i("migration 5To6", "migrate2")



                // All rows are read into memory and the cursor is closed before any UPDATE runs,
                // so the writes never touch a table being iterated.
                val cursor = db.query("SELECT * FROM daytodo ORDER BY date_id")
                val presetDayTodoList: MutableList<DayTodo> = ArrayList()
                if (cursor.moveToFirst()) {
                    do {
                        val dateID = cursor.getLong(cursor.getColumnIndexOrThrow("date_id"))
                        val jsonStr = cursor.getString(cursor.getColumnIndexOrThrow("todo"))
                        // An anonymous TypeToken subclass keeps the List element type, which
                        // erasure would otherwise hide from Gson.
                        val listType: Type = object: TypeToken<List<PreTodo?>?>(){}.type
                        val todoArrayListFromJson: MutableList<PreTodo> = Gson().fromJson(jsonStr, listType)
                        val todoArrayList: MutableList<Todo> = ArrayList()

                        for (todo in todoArrayListFromJson) {
                                val task = todo.task
                                val todo1 = Todo(task.name, task.isCompleted, task.seq, todo.highlighter)
                                todo1.routineId = todo.routineID
                                val subTaskArrayList = todo.subTaskArrayList
                                for (task in subTaskArrayList) {
                                    todo1.subTodos.add(SubTodo(task.name, task.isCompleted, task.seq))
                                }
                                todoArrayList.add(todo1)
                        }

                        presetDayTodoList.add(DayTodo(dateID, todoArrayList))
                    } while (cursor.moveToNext())
                }
                cursor.close()

                for (dayTodo in presetDayTodoList) {
                    // quotes are doubled so the JSON stays inside the SQL string literal
                    val todoArrayListJson = Gson().toJson(dayTodo.todoArrayList).replace("'", "''")
                    // dateID is appended unquoted as a number. For example, a dateID of 7 gives
                    // WHERE `date_id` = 7, which rewrites exactly that day's row.
                    db.execSQL("UPDATE `DayTodo` " +
                            "SET `todo` = '" +
                            todoArrayListJson +
                            "' WHERE `date_id` = " +
                            dayTodo.dateID)
                }






            } catch (e: Exception) {
                // Any exception is logged and rethrown, so a failed step fails the migration.
                Log.i("MigrationEX", e.toString())
                throw e
            }
        }
    }

}
