package com.garnetix.app.android.highlighttodo.olddb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.database.dao.TodoDao
import app.database.dao.TodoDaoImpl
import java.util.Arrays
import java.util.Collections

@Suppress(
    "DEPRECATION",
    "CanBeParameter",
)
class OldDB_Impl : OldDB() {
    @Volatile
    @JvmField
    var dao: TodoDaoImpl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper compares version 6 with the version stored in the file to choose between
        // creating and migrating. The hash strings passed after the delegate are checked against
        // the value in room_master_table.
        val helper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(6) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The column types, nullability and primary keys here must match what
                // onValidateSchema expects, or the next open fails validation. Highlighter has a
                // composite key (pid, color), so one pid can hold several colors, and Routine's id
                // is assigned automatically.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DayTodo` (`date_id` INTEGER NOT NULL, `todo` TEXT NOT NULL, PRIMARY KEY(`date_id`))")
db.execSQL("CREATE TABLE IF NOT EXISTS `Highlighter` (`pid` INTEGER NOT NULL, `name` TEXT, `color` TEXT NOT NULL, `alpha` TEXT NOT NULL, `seq` INTEGER NOT NULL, PRIMARY KEY(`pid`, `color`))")
db.execSQL("CREATE TABLE IF NOT EXISTS `Routine` (`date_id` TEXT NOT NULL, `day` TEXT NOT NULL, `p_id` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
db.execSQL("CREATE TABLE IF NOT EXISTS `Palette` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // room_master_table keeps the identity hash in the fixed row with id 42. INSERT OR
                // REPLACE keeps that to a single row when the tables are created again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95161caf1d4f76800184f78467f1e953')")
            }
            // Drops the four entity tables but leaves room_master_table, whose row createAllTables
            // overwrites through INSERT OR REPLACE.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `DayTodo`")
db.execSQL("DROP TABLE IF EXISTS `Highlighter`")
db.execSQL("DROP TABLE IF EXISTS `Routine`")
db.execSQL("DROP TABLE IF EXISTS `Palette`")
                if (this@OldDB_Impl.mCallbacks != null) {
                    val size = this@OldDB_Impl.mCallbacks!!.size
                    for (i in 0 until size) {
                        this@OldDB_Impl.mCallbacks!![i].javaClass
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                if (this@OldDB_Impl.mCallbacks != null) {
                    val size = this@OldDB_Impl.mCallbacks!!.size
                    for (i in 0 until size) {
                        this@OldDB_Impl.mCallbacks!![i].javaClass
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Stores the opened handle before the invalidation tracker starts on it. Callbacks
                // run last, so each one sees a database that is already tracked.
                this@OldDB_Impl.mDatabase = db
                this@OldDB_Impl.internalInitInvalidationTracker(db)
                if (this@OldDB_Impl.mCallbacks != null) {
                    val size = this@OldDB_Impl.mCallbacks!!.size
                    for (i in 0 until size) {
                        this@OldDB_Impl.mCallbacks!![i].onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                // After migrations run, this removes any full-text sync triggers left in the file.
                dropFtsSyncTriggers(db)
            }

            // Checks the tables in the order DayTodo, Highlighter, Routine, Palette, comparing
            // each against TableInfo.read of the live file. It returns at the first mismatch with
            // an Expected/Found message and reports success only when all four tables match.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = HashMap<String, TableInfo.Column>(2)
                // The fourth Column argument is the column's position in the primary key, where 0
                // means it is not part of the key. Here date_id is the only key column.
                columns["date_id"] = TableInfo.Column("date_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                // The run block adds the last column and yields the empty foreign-key set, so
                // neither foreign keys nor indices are expected for this table.
                val expected = run { columns["todo"] = TableInfo.Column("todo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY); HashSet<TableInfo.ForeignKey>(0) }
                val indices = HashSet<Nothing>(0)
                val infoDayTodo = TableInfo("DayTodo", columns, expected, indices)
                val existingDayTodo = TableInfo.read(db, "DayTodo")
                if (infoDayTodo != existingDayTodo) {
                    return RoomOpenHelper.ValidationResult(false, "DayTodo(com.garnetix.app.android.highlighttodo.database.entity.DayTodo).\n"
                            + " Expected:\n" + infoDayTodo + "\n"
                            + " Found:\n" + existingDayTodo)
                }
                val columns1 = HashMap<String, TableInfo.Column>(5)
                columns1["pid"] = TableInfo.Column("pid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columns1["name"] = TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // pid has key position 1 and color has position 2, matching PRIMARY KEY(pid,
                // color). name, set as nullable above, is the only nullable column across the four
                // tables.
                columns1["color"] = TableInfo.Column("color", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
                columns1["alpha"] = TableInfo.Column("alpha", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val expected1 = run { columns1["seq"] = TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY); HashSet<TableInfo.ForeignKey>(0) }
                val indices1 = HashSet<Nothing>(0)
                val infoHighlighter = TableInfo("Highlighter", columns1, expected1, indices1)
                val existingHighlighter = TableInfo.read(db, "Highlighter")
                if (infoHighlighter != existingHighlighter) {
                    return RoomOpenHelper.ValidationResult(false, "Highlighter(com.garnetix.app.android.highlighttodo.database.entity.Highlighter).\n"
                            + " Expected:\n" + infoHighlighter + "\n"
                            + " Found:\n" + existingHighlighter)
                }
                val columns2 = HashMap<String, TableInfo.Column>(5)
                // Routine's date_id is TEXT, while DayTodo's date_id is INTEGER. Key position 1
                // goes to id in the run block below.
                columns2["date_id"] = TableInfo.Column("date_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns2["day"] = TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns2["p_id"] = TableInfo.Column("p_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns2["seq"] = TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val expected2 = run { columns2["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY); HashSet<TableInfo.ForeignKey>(0) }
                val indices2 = HashSet<Nothing>(0)
                val infoRoutine = TableInfo("Routine", columns2, expected2, indices2)
                val existingRoutine = TableInfo.read(db, "Routine")
                if (infoRoutine != existingRoutine) {
                    return RoomOpenHelper.ValidationResult(false, "Routine(com.garnetix.app.android.highlighttodo.database.entity.Routine).\n"
                            + " Expected:\n" + infoRoutine + "\n"
                            + " Found:\n" + existingRoutine)
                }
                val columns3 = HashMap<String, TableInfo.Column>(3)
                columns3["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columns3["name"] = TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val expected3 = run { columns3["seq"] = TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY); HashSet<TableInfo.ForeignKey>(0) }
                val indices3 = HashSet<Nothing>(0)
                val infoPalette = TableInfo("Palette", columns3, expected3, indices3)
                val existingPalette = TableInfo.read(db, "Palette")
                return if (infoPalette != existingPalette) {
                    RoomOpenHelper.ValidationResult(false, "Palette(com.garnetix.app.android.highlighttodo.database.entity.Palette).\n"
                            + " Expected:\n" + infoPalette + "\n"
                            + " Found:\n" + existingPalette)
                } else RoomOpenHelper.ValidationResult(true, null)
            }
        }, "95161caf1d4f76800184f78467f1e953", "983f4d4772a6a5259f9a2b604abac5fd")
        // Room reads and writes through whichever helper config.sqliteOpenHelperFactory builds
        // from this configuration.
        val configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, helper, false, false)
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no full-text shadow tables or views, so both maps are empty and the tracker
        // watches the four tables directly.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTablesMap, viewTables,
            "DayTodo", 
            "Highlighter", 
            "Routine", 
            "Palette")
    }

    override fun getAutoMigrations(
            map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No auto-migrations are declared, and the method below requires no specs.
        return Arrays.asList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val map: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return map
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, MutableList<Class<*>>>()
        map[TodoDao::class.java] = Collections.emptyList()
        return map
    }

    override fun clearAllTables() {
        // Refuses to run on the main thread. It then deletes all rows inside one transaction, so
        // if it fails partway, none of the deletes are kept.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `DayTodo`")
            _db.execSQL("DELETE FROM `Highlighter`")
            _db.execSQL("DELETE FROM `Routine`")
            _db.execSQL("DELETE FROM `Palette`")
            super.setTransactionSuccessful()
        } finally {
            // The finally block ends the transaction even after an exception. It then runs a full
            // WAL checkpoint so the deletions reach the main file. VACUUM runs only outside a
            // transaction because SQLite cannot vacuum inside one, for example when the caller
            // already holds an outer transaction.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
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
