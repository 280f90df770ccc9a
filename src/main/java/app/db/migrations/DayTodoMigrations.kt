package app.db.migrations

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.garnetix.app.android.highlighttodo.database.entity.Highlighter
import com.garnetix.app.android.highlighttodo.util.PreTodo
import com.garnetix.app.android.highlighttodo.util.Task
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar

/**
 * Exposes one shared instance of the migration below.
 */
object DayTodoMigrations {
    val migration2To3 = DayTodoMigration()

    class DayTodoMigration : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Any exception is logged and rethrown, so the migration fails instead of reporting
            // success.
            try{
                // Builds today's key by formatting the current time as yyyyMMdd in the default
                // time zone and parsing the digits as a Long, so a later day gives a larger key.
                val nowIdLong = GregorianCalendar().run {
                    time = Date()
                    SimpleDateFormat("yyyyMMdd").format(time).toLong()
                }
                // date_id is the primary key, so each day can hold only one row; this migration
                // inserts at most one.
                database.execSQL("CREATE TABLE `DayTodo` (`date_id` INTEGER PRIMARY kEY NOT NULL, `todo` TEXT NOT NULL)")

                // Sorting by order_num keeps the order of the tasks in the JSON array.
                val cursor = database.query("SELECT * FROM todo ORDER BY order_num")
                val resultArr = ArrayList<PreTodo>()
                if (cursor.moveToFirst()) {
                    do {
                        // If a column is NULL, the as String cast throws, and the catch logs and
                        // rethrows it, which fails the migration.
                        val color = cursor.getString(cursor.getColumnIndexOrThrow("color")) as String
                        val alpha = cursor.getString(cursor.getColumnIndexOrThrow("alpha")) as String
                        val content = cursor.getString(cursor.getColumnIndexOrThrow("todo")) as String
                        // Only the stored value 1 counts as completed; any other integer counts as
                        // not completed.
                        val isCompleted = cursor.getInt(cursor.getColumnIndexOrThrow("is_completed")) == 1
                        val orderNum = cursor.getInt(cursor.getColumnIndexOrThrow("order_num"))

                        val highlighter = Highlighter(color, alpha)
                        val todo = Task(
                            name = content,
                            isCompleted = isCompleted,
                            seq = orderNum
                        )
                        resultArr.add(PreTodo(
                            highlighter = highlighter,
                            task = todo
                        ))

                    } while (cursor.moveToNext())
                }
                cursor.close()
                if(resultArr.size > 0){
                    // The whole list becomes one JSON array string, each entry pairing a
                    // Highlighter with a Task.
                    val todoList = Gson().toJson(resultArr)
                    database.execSQL("INSERT INTO `DayTodo` (`date_id`, `todo`) VALUES (?, ?)", arrayOf<Any?>(nowIdLong, todoList))
                }
                //위까지 todo -> dayTodo로 전송

                database.execSQL("CREATE TABLE `Highlighters` (`color` TEXT PRIMARY kEY NOT NULL, `alpha` TEXT NOT NULL, `seq` INTEGER NOT NULL)")
                // Copies each old row, carrying order_num over as seq; a duplicate color breaks
                // the new primary key and aborts the migration.
                database.execSQL("INSERT INTO `Highlighters` (`color`, `alpha`, `seq`) SELECT color, alpha, order_num FROM `highlighter`")
                database.execSQL("DROP TABLE `highlighter`")
                // SQLite table names ignore case, so this rename can only succeed after the old
                // highlighter table has been dropped.
                database.execSQL("ALTER TABLE `Highlighters` RENAME TO `Highlighter`")
                database.execSQL("DROP TABLE IF EXISTS `todo`")

                //위 까지 highlighter -> Highlighters로 변경

            }catch (e: Exception){
                Log.i("MigrationEX", e.toString())
                throw e
            }
        }
    }


}
