package com.garnetix.app.android.highlighttodo.olddb

import app.database.dao.TodoDao
import dao.TodoDaoImpl
import java.util.Arrays
import java.util.Collections
import w2.f_2
import w2.l_2

@Suppress(
    "DEPRECATION",
    "CanBeParameter",
)
class OldDB_Impl : OldDB() {
    /**
     * Volatile so the unlocked read in dao() sees an instance that was fully set by another
     * thread.
     */
    @Volatile
    @JvmField
    var dao: TodoDaoImpl? = null

    override fun f(config: f_2): b3.c_2 {
        val helper = w2.x_2(config, object : w2.x_2.a_2(6) {
            override fun a(db: c3.c_2) {
                c0.a_2.f(db,
                    "CREATE TABLE IF NOT EXISTS `DayTodo` (`date_id` INTEGER NOT NULL, `todo` TEXT NOT NULL, PRIMARY KEY(`date_id`))",
                    "CREATE TABLE IF NOT EXISTS `Highlighter` (`pid` INTEGER NOT NULL, `name` TEXT, `color` TEXT NOT NULL, `alpha` TEXT NOT NULL, `seq` INTEGER NOT NULL, PRIMARY KEY(`pid`, `color`))",
                    "CREATE TABLE IF NOT EXISTS `Routine` (`date_id` TEXT NOT NULL, `day` TEXT NOT NULL, `p_id` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                    "CREATE TABLE IF NOT EXISTS `Palette` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This is the same hash as the first string passed to the helper below. Keep the
                // two identical when the schema changes. OR REPLACE keeps a single row under id 42
                // if creation runs again.
                db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95161caf1d4f76800184f78467f1e953')")
            }
            override fun b(db: c3.c_2) {
                c0.a_2.f(db,
                    "DROP TABLE IF EXISTS `DayTodo`",
                    "DROP TABLE IF EXISTS `Highlighter`",
                    "DROP TABLE IF EXISTS `Routine`",
                    "DROP TABLE IF EXISTS `Palette`")
                if (this@OldDB_Impl.g != null) {
                    val size = this@OldDB_Impl.g.size
                    for (i in 0 until size) {
                        this@OldDB_Impl.g[i].javaClass
                    }
                }
            }

            override fun c(db: c3.c_2) {
                if (this@OldDB_Impl.g != null) {
                    val size = this@OldDB_Impl.g.size
                    for (i in 0 until size) {
                        this@OldDB_Impl.g[i].javaClass
                    }
                }
            }

            override fun d(db: c3.c_2) {
                this@OldDB_Impl.a = db
                this@OldDB_Impl.l(db)
                if (this@OldDB_Impl.g != null) {
                    val size = this@OldDB_Impl.g.size
                    for (i in 0 until size) {
                        this@OldDB_Impl.g[i].a(db)
                    }
                }
            }

            override fun e() {
            }

            override fun f(db: c3.c_2) {
                f.u_2.t(db)
            }

            // Checks each table against what is on disk, in the order DayTodo, Highlighter,
            // Routine, Palette. It returns at the first mismatch, so only that table's expected
            // and found details are reported.
            override fun g(db: c3.c_2): w2.x_2.b_2 {
                val columns = HashMap<String, y2.a_2.a_3>(2)
                columns["date_id"] = y2.a_2.a_3(1, "date_id", "INTEGER", null, true, 1)
                val expected = a3.b_2.l(columns, "todo", y2.a_2.a_3(0, "todo", "TEXT", null, true, 1), 0)
                // None of the four tables declares an index, so each expected index set is empty.
                val indices = HashSet<Nothing>(0)
                val infoDayTodo = y2.a_2("DayTodo", columns, expected, indices)
                val existingDayTodo = y2.a_2.a(db, "DayTodo")
                if (infoDayTodo != existingDayTodo) {
                    return w2.x_2.b_2(false, "DayTodo(com.garnetix.app.android.highlighttodo.database.entity.DayTodo).\n"
                            + " Expected:\n" + infoDayTodo + "\n"
                            + " Found:\n" + existingDayTodo)
                }
                val columns1 = HashMap<String, y2.a_2.a_3>(5)
                columns1["pid"] = y2.a_2.a_3(1, "pid", "INTEGER", null, true, 1)
                // This is the only nullable column, matching the CREATE statement, which has no
                // NOT NULL for Highlighter.name.
                columns1["name"] = y2.a_2.a_3(0, "name", "TEXT", null, false, 1)
                // The first number is the column's primary-key position: pid 1, color 2, matching
                // PRIMARY KEY(`pid`, `color`). Columns outside the key use 0.
                columns1["color"] = y2.a_2.a_3(2, "color", "TEXT", null, true, 1)
                columns1["alpha"] = y2.a_2.a_3(0, "alpha", "TEXT", null, true, 1)
                val expected1 = a3.b_2.l(columns1, "seq", y2.a_2.a_3(0, "seq", "INTEGER", null, true, 1), 0)
                val indices1 = HashSet<Nothing>(0)
                val infoHighlighter = y2.a_2("Highlighter", columns1, expected1, indices1)
                val existingHighlighter = y2.a_2.a(db, "Highlighter")
                if (infoHighlighter != existingHighlighter) {
                    return w2.x_2.b_2(false, "Highlighter(com.garnetix.app.android.highlighttodo.database.entity.Highlighter).\n"
                            + " Expected:\n" + infoHighlighter + "\n"
                            + " Found:\n" + existingHighlighter)
                }
                val columns2 = HashMap<String, y2.a_2.a_3>(5)
                // TEXT here but INTEGER in DayTodo. Each declared type must match its CREATE
                // statement exactly, or validation fails.
                columns2["date_id"] = y2.a_2.a_3(0, "date_id", "TEXT", null, true, 1)
                columns2["day"] = y2.a_2.a_3(0, "day", "TEXT", null, true, 1)
                columns2["p_id"] = y2.a_2.a_3(0, "p_id", "INTEGER", null, true, 1)
                columns2["seq"] = y2.a_2.a_3(0, "seq", "INTEGER", null, true, 1)
                val expected2 = a3.b_2.l(columns2, "id", y2.a_2.a_3(1, "id", "INTEGER", null, true, 1), 0)
                val indices2 = HashSet<Nothing>(0)
                val infoRoutine = y2.a_2("Routine", columns2, expected2, indices2)
                val existingRoutine = y2.a_2.a(db, "Routine")
                if (infoRoutine != existingRoutine) {
                    return w2.x_2.b_2(false, "Routine(com.garnetix.app.android.highlighttodo.database.entity.Routine).\n"
                            + " Expected:\n" + infoRoutine + "\n"
                            + " Found:\n" + existingRoutine)
                }
                val columns3 = HashMap<String, y2.a_2.a_3>(3)
                columns3["id"] = y2.a_2.a_3(1, "id", "INTEGER", null, true, 1)
                columns3["name"] = y2.a_2.a_3(0, "name", "TEXT", null, true, 1)
                val expected3 = a3.b_2.l(columns3, "seq", y2.a_2.a_3(0, "seq", "INTEGER", null, true, 1), 0)
                val indices3 = HashSet<Nothing>(0)
                val infoPalette = y2.a_2("Palette", columns3, expected3, indices3)
                val existingPalette = y2.a_2.a(db, "Palette")
                return if (infoPalette != existingPalette) {
                    w2.x_2.b_2(false, "Palette(com.garnetix.app.android.highlighttodo.database.entity.Palette).\n"
                            + " Expected:\n" + infoPalette + "\n"
                            + " Found:\n" + existingPalette)
                } else w2.x_2.b_2(true, null)
            }
        }, "95161caf1d4f76800184f78467f1e953", "983f4d4772a6a5259f9a2b604abac5fd")
        val configuration = b3.c_2.b_2(config.a, config.b, helper, false, false)
        return config.c.a(configuration)
    }

    override fun e(): l_2 {
        // There are no shadow or view tables. Only the four listed tables are tracked.
        val shadowTablesMap = HashMap<String, Set<String>>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return l_2(this, shadowTablesMap, viewTables,
            "DayTodo", 
            "Highlighter", 
            "Routine", 
            "Palette")
    }

    override fun g(
            map: LinkedHashMap<Class<out Any>, Any>): MutableList<x2.a_2> {
        return Arrays.asList<x2.a_2>()
    }

    override fun i(): MutableSet<Class<Any>> {
        val map: MutableSet<Class<Any>> = HashSet()
        return map
    }

    override fun j(): Map<Class<*>, MutableList<Class<*>>> {
        val map = HashMap<Class<*>, MutableList<Class<*>>>()
        map[TodoDao::class.java] = Collections.emptyList()
        return map
    }

    override fun dao(): TodoDao {
        var instance: TodoDaoImpl?
        if (dao != null) {
            return dao!!
        }
        synchronized(this) {
            if (dao == null) {
                dao = TodoDaoImpl(this)
            }
            instance = dao
        }
        return instance!!
    }
}
