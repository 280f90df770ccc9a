package app.database.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.gson.Gson
import com.garnetix.app.android.highlighttodo.database.entity.DayTodo
import com.garnetix.app.android.highlighttodo.database.entity.Highlighter
import com.garnetix.app.android.highlighttodo.db.migration.TodoListTypeToken
import java.util.concurrent.Callable

@Suppress("CAST_NEVER_SUCCEEDS", "FunctionName")
class TodoDaoImpl(
    private val database: RoomDatabase,
) : TodoDao {

    override suspend fun getHighlighters(): List<Highlighter> {
        // The statement is acquired outside the Callable and released inside it, so it is used for
        // exactly this one query.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM highlighter ORDER BY seq", 0)
        return CoroutinesRoom.execute(
            database,
            false,
            CancellationSignal(),
            Callable {
                val cursor = query(database, statement, false, null)
                try {
                    // Column indices are looked up by name once per query; a missing column throws
                    // before any row is read.
                    val column = getColumnIndexOrThrow(cursor, "pid")
                    val column1 = getColumnIndexOrThrow(cursor, "name")
                    val column2 = getColumnIndexOrThrow(cursor, "color")
                    val column3 = getColumnIndexOrThrow(cursor, "alpha")
                    val column4 = getColumnIndexOrThrow(cursor, "seq")
                    // Sized to the row count, so the list does not need to grow while rows are
                    // added.
                    val list = ArrayList<Highlighter>(cursor.count)

                    while (cursor.moveToNext()) {
                        // Only name is checked for null; pid and seq are read as ints and color
                        // and alpha as strings directly.
                        val current = Highlighter(
                                cursor.getInt(column),
                                if (cursor.isNull(column1)) null else cursor.getString(column1),
                                cursor.getString(column2),
                                cursor.getString(column3),
                                cursor.getInt(column4),
                        )
                        list.add(current)
                    }
                    list
                } finally {
                    cursor.close()
                    statement.release()
                }
            },
        )
    }

    override suspend fun getDayTodos(): List<DayTodo> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM daytodo ORDER BY date_id", 0)
        return CoroutinesRoom.execute(
            database,
            false,
            CancellationSignal(),
            object : Callable<List<DayTodo>> {
                override fun call(): List<DayTodo> {
                    val cursor = query(database, statement, false, null)
                    try {
                        val column = getColumnIndexOrThrow(cursor, "date_id")
                        val column1 = getColumnIndexOrThrow(cursor, "todo")
                        val list = ArrayList<DayTodo>(cursor.count)

                        while (cursor.moveToNext()) {
                            // The todo column holds the list as JSON
                            val current = DayTodo(
                                cursor.getLong(column),
                                Gson().fromJson(
                                    if (cursor.isNull(column1)) null
                                    else cursor.getString(column1),
                                    TodoListTypeToken().type,
                                ),
                            )
                            list.add(current)
                        }
                        return list
                    } finally {
                        cursor.close()
                        statement.release()
                    }
                }
            }
        )
    }
}
