package app.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.db.helper.TodoDB2Helper
import app.db.migrations.DayTodoMigrations
import app.db.migrations.PaletteMigrations
import app.db.migrations.RoutineMigrations
import app.db.repository.HighlighterRepository
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.HighlighterDB
import com.garnetix.app.android.highlighttodo.db.PaletteDB
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import com.garnetix.app.android.highlighttodo.db.migration.Migrations
import com.garnetix.app.android.highlighttodo.olddb.ItemDB
import com.garnetix.app.android.highlighttodo.olddb.OldDB
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WelcomeViewModel(private val application: Application): ViewModel(){
    private val repository = HighlighterRepository(application)
    /**
     * Four starter highlighters ordered by seq 0 to 3; the hex color also fills the second text
     * field.
     */
    fun defaultHighlighters(): List<FreeHighlighter> {
        return listOf(
            FreeHighlighter(0L, "#FF857C", "#FF857C", 0),
            FreeHighlighter(0L, "#98D7FF", "#98D7FF", 1),
            FreeHighlighter(0L, "#83E68D", "#83E68D", 2),
            FreeHighlighter(0L, "#B367FF", "#B367FF", 3)
        )
    }
    suspend fun initDB(){
        val migrationFilePaths = listOf(
            application.getDatabasePath("todo.db"),
            application.getDatabasePath("item.db")
        )

        if(migrationFilePaths[0].exists()){
            val helper = TodoDB2Helper()
            // Locking on OldDB keeps a single shared instance. The migration chain brings an old
            // file up to the schema this builder expects before any reads.
            val oldTodoDB2 = synchronized(OldDB) {
                Log.i("migration 6To7", "instance")
                if (OldDB.instance == null) {
                    OldDB.instance = Room.databaseBuilder(application.applicationContext, OldDB::class.java, "todo.db")
                        .addMigrations(DayTodoMigrations.migration2To3)
                        .addMigrations(PaletteMigrations.migration4To5)
                        .addMigrations(RoutineMigrations.migration3To4)
                        .addMigrations(Migrations.MIGRATION_5_TO_6)
                        .build()
                }
                OldDB.instance
            }!!
            val todoDB = EventDB.getInstance(application)!!
            val highlighterDB = HighlighterDB.getInstance(application)!!
            // One timestamp, such as yyyyMMddHHmmss as a long, stamps every migrated event's
            // creation time and, for completed items, its completion time.
            val time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong()
            helper.oldTodoDao = oldTodoDB2.dao()
            helper.todoDao = todoDB.eventDao()
            helper.freeHighlighterDao = highlighterDB.getFreeHighlighterDao()
            val oldHighlighters = withContext(Dispatchers.IO){ helper.getOldHighlighters() }
            val freeHighlighter = oldHighlighters.map{
                FreeHighlighter(0L, it.color, it.color, it.seq)
            }
            val dayTodos = withContext(Dispatchers.IO) { helper.getOldDayTodos() }
            // Flattens every day's to-do list into one list of Event objects, keeping each item's
            // date, order and completion state.
            val todos = dayTodos.flatMap{ dayTodo ->
                    dayTodo.todoArrayList.map{ todo ->
                        val newTodo = Todo(
                            todo.routineId,
                            todo.name,
                            todo.highlighter.color,
                            if (todo.routineId.toInt() == 0) 0 else 1
                        )
                        val newTodayTodo = TodoOne(
                            0L,
                            0L,
                            dayTodo.dateID,
                            todo.seq,
                            todo.isCompleted,
                            if(todo.isCompleted) time else -1L,
                            true,
                            time,
                            ""
                        )
                        // Sub-items keep their name, seq and completion flag; their link ids start
                        // at 0.
                        val newSubTodos = todo.subTodos.map{ sub ->
                            val newSub = Sub(0L, 0L, sub.name, sub.seq)
                            val newSubOne = SubOne(0L, 0L, 0L, sub.isCompleted)
                            SubEvent(newSubOne, newSub)
                        }
                        Event(newTodayTodo, newTodo, newSubTodos)
                }
            }
            // Highlighters are inserted before the events that reference them by color.
            withContext(Dispatchers.IO){ repository.insertHighlighters(freeHighlighter)}
            withContext(Dispatchers.IO){ helper.insertEvents(todos)}
            // The database is closed and the singleton cleared under the same lock before the file
            // is deleted, so no cached handle points at a removed file.
            synchronized(OldDB) {
                oldTodoDB2.close()
                OldDB.instance = null
            }
            application.deleteDatabase("todo.db")
        }
        else if(migrationFilePaths[1].exists()){
            // This branch only carries over highlighters; item.db holds nothing else that is read
            // here.
            val oldItemDB = synchronized(ItemDB) {
                if (ItemDB.instance == null) {
                    ItemDB.instance = Room.databaseBuilder(application.applicationContext, ItemDB::class.java, "item.db")
                        .build()
                }
                ItemDB.instance
            }!!
            val oldHighlighters = oldItemDB.dao().getHighlighters()
            val freeHighlighter = oldHighlighters.map{
                FreeHighlighter(0L, it.color, it.color, it.seq)
            }
            withContext(Dispatchers.IO){ repository.insertHighlighters(freeHighlighter)}
            synchronized(ItemDB) {
                oldItemDB.close()
                ItemDB.instance = null
            }
            application.deleteDatabase("item.db")
        }
        else{
            val count = withContext(Dispatchers.IO){ repository.getHighlighterCount() }
            // A non-empty table means data is already present, so seeding happens only once. For
            // example, a count of 4 returns without inserting anything.
            if(count != 0) return
            withContext(Dispatchers.IO) { repository.insertHighlighters(defaultHighlighters()) }
        }
    }

    /**
     * The result is the Boolean from deleteDatabase, which is the block's last expression.
     */
    suspend fun setFreeHighlighter(): Boolean = withContext(Dispatchers.IO) {
        val paletteDB = synchronized(PaletteDB) {
            if (PaletteDB.instance == null) {
                PaletteDB.instance = Room.databaseBuilder(application.applicationContext, PaletteDB::class.java, "palette.db")
                    .build()
            }
            PaletteDB.instance
        }!!
        // 일단 가져오고
        val todoList = paletteDB.getPaletteDao().getAll()
        // 중복을 제거함 color 기준
        val diffTodoList = todoList.distinctBy{ it.color }
        // 중복을 제거한 것들만 insert
        val freeHighlighters = diffTodoList.map{
            // Unlike the other migrations, the palette's own name goes into the second text field.
            FreeHighlighter(0L, it.color, it.name, it.seq)
        }
        withContext(Dispatchers.IO){ repository.insertHighlighters(freeHighlighters) }
        // The database is closed and its singleton cleared before the file is deleted.
        synchronized(PaletteDB) {
            paletteDB.close()
            PaletteDB.instance = null
        }
        application.deleteDatabase("palette.db")
    }

    /**
     * Always returns a WelcomeViewModel for the given Application, cast to T.
     */
    class WelcomeViewModelFactory(private val application: Application): ViewModelProvider.Factory{
        override fun <T: ViewModel> create(modelClass: Class<T>): T{
            return WelcomeViewModel(application) as T
        }

    }
}
