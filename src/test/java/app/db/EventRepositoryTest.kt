/*
 * Runs EventRepository and its DAO against the real EventDB singleton under Robolectric, checking
 * each write through a second query. await drives the main looper so that Room's LiveData can
 * deliver, and day wraps it to fetch one date's events. The @After hook closes and clears the
 * singleton so that the next test opens its own connection.
 */
package app.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import app.db.repository.EventRepository
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Blocks until the LiveData holds a value. observeForever makes it active so the query runs, and
 * each pass idles the main looper to deliver posted results. It tries 300 times with a 10 ms
 * sleep, about 3 s plus looper time, then fails with "no value". A null value counts as not yet
 * delivered. The observer is removed in finally, even on failure.
 */
fun <T> LiveData<T>.await(): T {
    val o = androidx.lifecycle.Observer<T> {}
    observeForever(o)
    try {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        error("no value")
    } finally {
        removeObserver(o)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the database is not opened until first use; migratesVersion1To3 relies on this to
     * lay down the old file first.
     */
    private val repo by lazy { EventRepository(app) }

    @After
    fun close() {
        // Closing and nulling the shared instance makes the next getInstance build a new
        // connection.
        EventDB.instance?.close()
        EventDB.instance = null
    }

    private fun day(date: Long) = repo.getEventsForDay(5, date).await()

    @Test
    fun todoJobs() = runBlocking {
        // Creates one to-do on 20240101 with sub-items a (seq 0) and b (seq 1); the assertion
        // expects them back in that order.
        repo.insertTodo(Todo(0, "milk", "#ff0000", 0), TodoOne(20240101L), listOf(Sub("a", 0), Sub("b", 1)))
        var e = day(20240101).single()
        assertEquals(listOf("a", "b"), e.subEvents.map { it.sub.name })
        // tick the TodoOne with its subs
        repo.update(e.todoOne.copy(isCompleted = true, completedTimeL = 20240101120000), e.subEvents.map { it.subOne.id })
        e = day(20240101).single()
        assertTrue(e.todoOne.isCompleted && e.subEvents.all { it.subOne.isCompleted })
        // a sub alone, then a sub that reopens its TodoOne
        repo.updateSubOneCompletionStatus(e.subEvents[0].subOne.id, false)
        assertTrue(day(20240101).single().todoOne.isCompleted)
        repo.update(e.subEvents[1].subOne, false, -1)
        e = day(20240101).single()
        assertFalse(e.todoOne.isCompleted || e.subEvents.any { it.subOne.isCompleted })
        // update: rename, add c, rename a, delete b
        val (a, b) = e.subEvents.map { it.sub }
        repo.updateTodo(e.todo.copy(name = "eggs"), e.todoOne.copy(comment = "x"), listOf(Sub(e.todo.id, "c", 2)),
            listOf(a.copy(name = "a2")), listOf(b))
        e = day(20240101).single()
        assertEquals("eggs" to "x", e.todo.name to e.todoOne.comment)
        assertEquals(setOf("a2", "c"), e.subEvents.map { it.sub.name }.toSet())
        // move, reorder, copy
        repo.update(e.todoOne.id, 20240105L)
        assertTrue(day(20240101).isEmpty())
        // The list form saves whole rows, here with the new date and seq 7.
        repo.update(listOf(e.todoOne.copy(dateL = 20240105L, seq = 7)))
        assertEquals(7, day(20240105).single().todoOne.seq)
        // Copies go to 20240110 and 20240111, and each copy gets its own two sub-items.
        repo.copyTodos(longArrayOf(20240110L, 20240111L), repo.getTodoWithSubs(longArrayOf(e.todo.id)))
        assertEquals(2, day(20240111).single().subEvents.size)
        // getEventsForRange maps each date to its to-do colours, so the copy on 20240110 shows the
        // one colour.
        assertEquals(listOf("#ff0000"), repo.getEventsForRange(5, 20240101, 20240131).await()[20240110L])
        // delete cascades
        repo.deleteTodo(e.todo)
        assertTrue(day(20240105).isEmpty())
    }

    @Test
    fun challengeJobs() = runBlocking {
        val dates = listOf(20240101L, 20240102L, 20240103L)
        repo.insertChallenge(Todo(0, "run", "#00ff00", 1), dates.map { TodoOne(it) }, listOf(Sub("km", 0)))
        val e = day(20240102).single()
        val id = e.todo.id
        assertTrue(repo.getSubsByTodoId(id).values.all { it.size == 1 })
        assertEquals(dates, repo.eventDao.observeDates(id).await())
        assertEquals(dates, repo.getChallengeDates(id))
        // give up one day, then retry it
        repo.delete(e.todoOne.id)
        assertTrue(day(20240102).isEmpty())
        assertFalse(repo.getSubsByTodoId(id).keys.first { it.id == e.todoOne.id }.isValid)
        // updateTodoOne(id, true) brings the day back.
        repo.updateTodoOne(e.todoOne.id, true)
        assertEquals(1, day(20240102).size)
        // ticking the (last) sub completes the day
        repo.update(e.subEvents.single().subOne, true, 20240102090000)
        assertTrue(day(20240102).single().todoOne.isCompleted)
        // Only 20240102 is completed, and the summaries come back in date order.
        assertEquals(listOf(false, true, false), repo.eventDao.observeTodoOneSummaries(id).await().map { it.isCompleted })
        // update challenge: rename, add a sub to every day, drop the old one
        val days = repo.getSubsByTodoId(id).keys.toList()
        // updateChallenge applies the sub-items to add, to change and to delete to every day
        // passed in.
        repo.updateChallenge(e.todo.copy(name = "walk"), days, listOf(Sub(id, "steps", 1)), emptyList(), listOf(e.subEvents.single().sub))
        assertEquals(listOf("steps"), day(20240103).single().subEvents.map { it.sub.name })
        // The calendar queries key their maps by date; 20240103 has one item after the update.
        assertEquals(1, repo.eventDao.observeCalendarItems(5, 20240101, 20240131).await()[20240103L]!!.size)
        assertEquals(1, repo.eventDao.getCalendarItemsFlow(5, 20240101, 20240131).first()[20240101L]!!.size)
        assertEquals(listOf("#00ff00"), repo.eventDao.getCalendarColorsFlow(5, 20240101, 20240131).first()[20240102L])
        assertEquals(1, repo.eventDao.getDayItemsFlow(20240103).first().values.single().size)
    }

    @Test
    fun todoToChallenge() = runBlocking {
        repo.insertTodo(Todo(0, "read", "#0000ff", 0), TodoOne(20240101L), listOf(Sub("p", 0)))
        val e = day(20240101).single()
        // Converts the to-do into a challenge that gains a 20240102 day; sub-item p is passed
        // along and appears on the new day with type 1.
        repo.changeTodoToChallenge(e.todo.copy(type = 1), e.todoOne, listOf(TodoOne(20240102L, e.todo.id, 1L, "")),
            emptyList(), listOf(e.subEvents.single().sub), emptyList())
        val d2 = day(20240102).single()
        assertEquals(1 to "p", d2.todo.type to d2.subEvents.single().sub.name)
    }

    @Test
    fun pagedSearch() = runBlocking {
        // milk on 20240101 ends up completed, while eggs on 20240102 stays open and has a sub-item
        // named milk.
        repo.insertTodo(Todo(0, "milk", "#1", 0), TodoOne(20240101L), emptyList())
        repo.insertTodo(Todo(0, "eggs", "#2", 0), TodoOne(20240102L), listOf(Sub("milk", 0)))
        val done = day(20240101).single()
        repo.update(done.todoOne.copy(isCompleted = true, completedTimeL = 1), emptyList())
        val d = repo.eventDao
        fun names(l: List<com.garnetix.app.android.highlighttodo.db.Event>) = l.map { it.todo.name }
        assertEquals(listOf("milk", "eggs"), names(d.getAllAsc(20240101, 20240131, 10, 0)))
        assertEquals(listOf("eggs", "milk"), names(d.getAllDesc(20240101, 20240131, 10, 0)))
        // Limit and offset page the descending list: limit 1 with offset 0 gives eggs, and offset
        // 1 gives milk.
        assertEquals(listOf("eggs"), names(d.getAllDesc(20240101, 20240131, 1, 0)))
        assertEquals(listOf("milk"), names(d.getAllDesc(20240101, 20240131, 1, 1)))
        // The pattern %mil% finds eggs although its name lacks mil, so search matches sub-item
        // names as well.
        for (q in listOf(d.getIncompleteAsc(20240101, 20240131, 10, 0), d.getIncompleteDesc(20240101, 20240131, 10, 0),
                d.searchIncompleteAsc("%mil%", 20240101, 20240131, 10, 0), d.searchIncompleteDesc("%mil%", 20240101, 20240131, 10, 0)))
            assertEquals(listOf("eggs"), names(q))
        for (q in listOf(d.getCompletedAsc(20240101, 20240131, 10, 0), d.getCompletedDesc(20240101, 20240131, 10, 0),
                d.searchCompletedAsc("%mil%", 20240101, 20240131, 10, 0), d.searchCompletedDesc("%mil%", 20240101, 20240131, 10, 0)))
            assertEquals(listOf("milk"), names(q))
        // Unfiltered search finds both: milk by its name and eggs by its sub-item.
        assertEquals(listOf("milk", "eggs"), names(d.searchAllAsc("%mil%", 20240101, 20240131, 10, 0)))
        assertEquals(listOf("eggs"), names(d.searchAllDesc("%egg%", 20240101, 20240131, 10, 0)))
    }

    @Test
    fun migratesVersion1To3() = runBlocking {
        // Builds an old-schema event.db by hand, with no comment column and user_version 1, before
        // the lazy repository opens it, so Room must upgrade the file on first open.
        val f = app.getDatabasePath("event.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(f, null).use { db ->
            listOf("CREATE TABLE Todo(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, color TEXT NOT NULL, type INTEGER NOT NULL)",
                "CREATE INDEX todo_idx_name ON Todo(name)", "CREATE INDEX todo_idx_color ON Todo(color)",
                "CREATE TABLE TodoOne(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, todo_id INTEGER NOT NULL, date INTEGER NOT NULL, seq INTEGER NOT NULL, is_completed INTEGER NOT NULL DEFAULT 0, completed_time INTEGER NOT NULL, is_valid INTEGER NOT NULL, reg_time INTEGER NOT NULL, FOREIGN KEY(todo_id) REFERENCES Todo(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
                "CREATE INDEX todoOne_idx_todoId ON TodoOne(todo_id)", "CREATE INDEX todoOne_idx_date ON TodoOne(date)",
                "CREATE TABLE Sub(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, todo_id INTEGER NOT NULL, name TEXT NOT NULL, seq INTEGER NOT NULL, FOREIGN KEY(todo_id) REFERENCES Todo(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
                "CREATE INDEX sub_idx_todoId ON Sub(todo_id)", "CREATE INDEX sub_idx_name ON Sub(name)",
                "CREATE TABLE SubOne(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, sub_id INTEGER NOT NULL, todo_one_id INTEGER NOT NULL, is_completed INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(sub_id) REFERENCES Sub(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
                "CREATE INDEX subOne_idx_subId ON SubOne(sub_id)", "CREATE INDEX subOne_idx_todoOneId ON SubOne(todo_one_id)",
                "INSERT INTO Todo VALUES(1, 'old', '#123456', 0)", "INSERT INTO TodoOne VALUES(1, 1, 20200101, 0, 0, -1, 1, 20200101000000)",
                "INSERT INTO Sub VALUES(1, 1, 's', 0)", "INSERT INTO SubOne VALUES(1, 1, 1, 1)", "PRAGMA user_version = 1"
            ).forEach(db::execSQL)
        }
        val e = day(20200101).single()
        // The upgraded row keeps its data and gets an empty comment, and the completed sub-item
        // stays completed.
        assertEquals(listOf("old", ""), listOf(e.todo.name, e.todoOne.comment))
        assertTrue(e.subEvents.single().subOne.isCompleted)
    }
}
