package app.db

import android.app.Application
import androidx.room.Room
import app.db.helper.TodoDB2Helper
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import com.garnetix.app.android.highlighttodo.olddb.ItemDB
import com.garnetix.app.android.highlighttodo.olddb.OldDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OldDbTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun oldTodoDbToEvents() = runBlocking {
        val old = Room.databaseBuilder(app, OldDB::class.java, "todo.db").build()
        old.openHelper.writableDatabase.apply {
            execSQL("INSERT INTO Highlighter VALUES(0, '#111111', '#111111', 'ff', 2)")
            execSQL("INSERT INTO DayTodo VALUES(20190101, '[{\"routineId\":0,\"name\":\"old\",\"isCompleted\":true,\"seq\":0," +
                "\"subTodos\":[{\"name\":\"s\",\"isCompleted\":false,\"seq\":0}],\"highlighter\":{\"paletteID\":0,\"color\":\"#111111\",\"alpha\":\"ff\",\"seq\":0}}]')")
        }
        // Both DAOs must be set before the helper is used: reads go to the old database and
        // inserts go to EventDB.
        val helper = TodoDB2Helper().apply {
            oldTodoDao = old.dao()
            todoDao = EventDB.getInstance(app).eventDao()
        }
        assertEquals(listOf(2), helper.getOldHighlighters().map { it.seq })
        val t = helper.getOldDayTodos().single().todoArrayList.single()
        helper.insertEvents(listOf(Event(TodoOne(20190101L), Todo(t.routineId, t.name, t.highlighter.color, 0),
            t.subTodos.map { SubEvent(SubOne(0, 0, 0, it.isCompleted), Sub(it.name, it.seq)) })))
        val e = EventDB.getInstance(app).eventDao().observeTodoOnesOfDate(5, 20190101).await().single()
        assertEquals(listOf("old", "s"), listOf(e.todo.name, e.subEvents.single().sub.name))
        // This class has no @After hook, so the singleton is closed and cleared inline.
        old.close(); EventDB.instance?.close(); EventDB.instance = null
    }

    @Test
    fun itemDbHighlighters() = runBlocking {
        val db = Room.databaseBuilder(app, ItemDB::class.java, "item.db").build()
        db.openHelper.writableDatabase.apply {
            execSQL("INSERT INTO Palette VALUES(1, 'p', 0, 0, 0)")
            execSQL("INSERT INTO Highlighter(palette_id, color, alpha, name, seq, reg_time) VALUES(1, '#b', 'ff', 'b', 1, 0), (1, '#a', 'ff', 'a', 0, 0)")
        }
        // Rows inserted as b then a come back as a, b.
        assertEquals(listOf("#a", "#b"), db.dao().getHighlighters().map { it.color })
        db.close()
    }
}
