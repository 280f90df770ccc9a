package app.database.dao

import android.os.CancellationSignal
import androidx.activity.a0_2
import com.google.gson.Gson
import com.garnetix.app.android.highlighttodo.database.entity.DayTodo
import com.garnetix.app.android.highlighttodo.database.entity.Highlighter
import com.garnetix.app.android.highlighttodo.util.TodoListTypeToken
import converter.TodoArrayListConverter
import dbutil.QueryRunner
import java.util.concurrent.Callable
import persistence.BaseDatabase
import persistence.SqlQuery

@Suppress("CAST_NEVER_SUCCEEDS", "FunctionName")
class TodoDaoImpl(
    private val database: BaseDatabase,
) : TodoDao {
    private val converter = TodoArrayListConverter()

    override suspend fun getHighlighters(): List<Highlighter> {
        val statement = SqlQuery.acquire(
            0,
            "SELECT * FROM highlighter ORDER BY seq"
        )
        // Each call gets its own CancellationSignal, and the query runs inside the Callable.
        return QueryRunner.execute(
            database,
            false,
            CancellationSignal(),
            Callable {
                val cursor = QueryRunner.query(database, statement, false)
                try {
                    // Column indexes are found once, before the loop, rather than once per row.
                    val column = a0_2.t("pid", cursor)
                    val column1 = a0_2.t("name", cursor)
                    val column2 = a0_2.t("color", cursor)
                    val column3 = a0_2.t("alpha", cursor)
                    val column4 = a0_2.t("seq", cursor)
                    // Sized to the row count so the list never needs to grow.
                    val list = ArrayList<Highlighter>(cursor.count)

                    while (cursor.moveToNext()) {
                        // Only pid and seq are read without a null check; NULL name, color or
                        // alpha cells become null.
                        val current = Highlighter(
                                cursor.getInt(column),
                                if (cursor.isNull(column1)) null else cursor.getString(column1),
                                if (cursor.isNull(column2)) null else cursor.getString(column2),
                                if (cursor.isNull(column3)) null else cursor.getString(column3),
                                cursor.getInt(column4),
                        )
                        list.add(current)
                    }
                    // The rows keep the seq order set by the query's ORDER BY.
                    list
                } finally {
                    // This runs even when reading throws. The cursor is closed first, then the
                    // statement is released.
                    cursor.close()
                    statement.release()
                }
            },
        )
    }

    override suspend fun getDayTodos(): List<DayTodo> {
        val statement = SqlQuery.acquire(
            0,
            "SELECT * FROM daytodo ORDER BY date_id"
        )
        return QueryRunner.execute(
            database,
            false,
            CancellationSignal(),
            object : Callable<List<DayTodo>> {
                override fun call(): List<DayTodo> {
                    val cursor = QueryRunner.query(database, statement, false)
                    try {
                        val column = a0_2.t("date_id", cursor)
                        val column1 = a0_2.t("todo", cursor)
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
                        // The rows arrive sorted by date_id, as the query requests.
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
