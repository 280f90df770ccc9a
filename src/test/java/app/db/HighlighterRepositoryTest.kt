/*
 * Checks highlighter storage through HighlighterRepository and the WidgetDB and PaletteDB DAOs
 * under Robolectric: unique colours, renaming, reordering by seq and deletion. Each database test
 * opens its own Room builder and closes it at the end.
 */
package app.db

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import app.db.repository.HighlighterRepository
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.PaletteDB
import com.garnetix.app.android.highlighttodo.db.WidgetDB
import com.garnetix.app.android.highlighttodo.db.WidgetTheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HighlighterRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun highlighterJobs() = runBlocking {
        val repo = HighlighterRepository(app)
        repo.insertHighlighters(listOf(FreeHighlighter(0, "#a", "#a", 1), FreeHighlighter(0, "#b", "#b", -1)))
        val id = repo.insert(FreeHighlighter(0, "#c", "#c", 0))
        assertEquals(3, repo.getHighlighterCount())
        // A second insert with an existing colour must throw SQLiteConstraintException; a
        // successful insert fails the test.
        runCatching { repo.insert(FreeHighlighter(0, "#c", "x", 0)) }.onSuccess { error("unique color") }
            .onFailure { assert(it is SQLiteConstraintException) }
        repo.updateHighlighterName(id, "work")
        assertEquals(id, repo.getHighlighterWithLabel("work")!!.id)
        assertEquals("work", repo.highlighterDao.getByColor("#c").await()!!.name)
        assertEquals(listOf("#c", "#a", "#b"), repo.highlighterDao.getAll().await().map { it.color })
        val all = repo.highlighterDao.getAll().await()
        // Reorder: seq = 2 - i gives #c 2, #a 1 and #b 0, and the next read lists #b, #a, #c,
        // lowest seq first.
        repo.updateHighlighters(all.mapIndexed { i, h -> h.copy(seq = 2 - i) })
        assertEquals(listOf("#b", "#a", "#c"), repo.highlighterDao.getAll().await().map { it.color })
        // Colours with no row, such as #z, are left out. The result is sorted before comparing,
        // because the query's order is not what is checked.
        assertEquals(listOf("#a" to "#a", "#c" to "work"),
            repo.getHighlighters(listOf("#a", "#c", "#z")).await().map { it.color to it.name }.sortedBy { it.first })
        repo.delete(all.first { it.color == "#c" })
        assertNull(repo.getHighlighterWithLabel("work"))
    }

    @Test
    fun widgetThemes() = runBlocking {
        val db = Room.databaseBuilder(app, WidgetDB::class.java, "widget.db").build()
        db.dao().insert(WidgetTheme(0, "#112233", 0, 1))
        // Inserting the same colour again returns -1, the row id Room reports for an ignored
        // insert, and only one colour stays stored.
        assertEquals(-1L, db.dao().insert(WidgetTheme(0, "#112233", 1, 2)))
        assertEquals(listOf("#112233"), db.dao().getColors().await())
        db.close()
    }

    @Test
    fun paletteHighlighters() = runBlocking {
        val db = Room.databaseBuilder(app, PaletteDB::class.java, "palette.db").build()
        db.openHelper.writableDatabase.apply {
            execSQL("INSERT INTO Palette VALUES(1, 'p', 0, 0)")
            execSQL("INSERT INTO Highlighter(palette_id, color, alpha, name, seq, count) VALUES(1, '#f', 'ff', 'pink', -1, 0), (1, '#e', 'ff', 'red', 0, 0)")
        }
        // The DAO must list red (seq 0) ahead of pink (seq -1), whatever the insert order.
        assertEquals(listOf("red", "pink"), db.getPaletteDao().getAll().map { it.name })
        db.close()
    }
}
