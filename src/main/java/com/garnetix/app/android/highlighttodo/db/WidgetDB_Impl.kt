/*
 * Creates and checks the on-disk schema for a database that holds only the WidgetTheme table, and
 * hands out its single DAO. createOpenHelper builds a RoomOpenHelper delegate, and RoomOpenHelper
 * calls that delegate to create tables, validate the existing table, and pass lifecycle events on
 * to any registered callbacks. The helper is then built through the factory in the
 * DatabaseConfiguration. clearAllTables empties the table in a transaction and then compacts the
 * file. dao() lazily creates one WidgetThemeDaoImpl and shares it across threads.
 */
package com.garnetix.app.android.highlighttodo.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.todo.dao.WidgetThemeDao
import app.todo.dao.WidgetThemeDaoImpl
import java.util.Arrays
import java.util.Collections

class WidgetDB_Impl : WidgetDB() {

    override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables and no view-to-table mappings are given, so WidgetTheme is the only
        // table whose changes the tracker reports to observers.
        return InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "WidgetTheme")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: RoomOpenHelper.Delegate =
            object : RoomOpenHelper.Delegate(1) {
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    // The table is dropped before callbacks hear onDestructiveMigration, so they
                    // see a database with the data already gone.
                    db.execSQL("DROP TABLE IF EXISTS `WidgetTheme`")
                    if ((this@WidgetDB_Impl.mCallbacks != null)) {
                        var _i = 0
                        val _size = (this@WidgetDB_Impl.mCallbacks)!!.size
                        while (_i < _size) {
                            (this@WidgetDB_Impl.mCallbacks)!![_i].onDestructiveMigration(db)
                            _i++
                        }
                    }
                }

                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // AUTOINCREMENT keeps ids from being reused after deletes. This DDL, the
                    // description built in onValidateSchema and the WidgetTheme annotations must all agree, or
                    // the check at the end of onValidateSchema reports a mismatch.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `WidgetTheme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` TEXT NOT NULL, `seq` INTEGER NOT NULL, `reg_time` INTEGER NOT NULL)")
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `widget_idx_color` ON `WidgetTheme` (`color`)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS `widget_idx_seq_regTime` ON `WidgetTheme` (`seq`, `reg_time`)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // This hash literal is the same as the first hash passed to RoomOpenHelper below;
                    // changing one without the other breaks that match.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e568818b3c887222242ec9fd95ecd7c')")
                }

                // Only forwards the event. The tables come from createAllTables, which
                // RoomOpenHelper runs on a fresh database before this.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    if ((this@WidgetDB_Impl.mCallbacks != null)) {
                        var _i = 0
                        val _size = (this@WidgetDB_Impl.mCallbacks)!!.size
                        while (_i < _size) {
                            (this@WidgetDB_Impl.mCallbacks)!![_i].onCreate(db)
                            _i++
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // The database is stored before internalInitInvalidationTracker(db) and each callback's onOpen(db) run, so all of
                    // them run with it already set.
                    this@WidgetDB_Impl.mDatabase = db
                    this@WidgetDB_Impl.internalInitInvalidationTracker(db)
                    if ((this@WidgetDB_Impl.mCallbacks != null)) {
                        var _i = 0
                        val _size = (this@WidgetDB_Impl.mCallbacks)!!.size
                        while (_i < _size) {
                            (this@WidgetDB_Impl.mCallbacks)!![_i].onOpen(db)
                            _i++
                        }
                    }
                }

                // Nothing needs preparing before migrations run for this schema.
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                    // Removes any FTS content-sync triggers left behind by migrations. This schema
                    // declares no FTS tables.
                    dropFtsSyncTriggers(db)
                }

                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // The arguments are name, SQL type, not-null, position in the primary key (0
                    // means not part of it), default value, and origin. Only id has position 1,
                    // which matches its single-column PRIMARY KEY.
                    val _columnsWidgetTheme = HashMap<String, TableInfo.Column>(4)
                    _columnsWidgetTheme.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsWidgetTheme.put(
                        "color",
                        TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsWidgetTheme.put("seq", TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsWidgetTheme.put(
                        "reg_time",
                        TableInfo.Column("reg_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _indicesWidgetTheme = HashSet<TableInfo.Index>(2)
                    // Index names, uniqueness, column lists and sort orders must match the CREATE
                    // INDEX statements in createAllTables.
                    _indicesWidgetTheme.add(TableInfo.Index("widget_idx_color", true, listOf("color"), listOf("ASC")))
                    _indicesWidgetTheme.add(TableInfo.Index("widget_idx_seq_regTime", false, listOf("seq", "reg_time"), listOf("ASC", "ASC")))
                    // no foreign keys
                    val _infoWidgetTheme = TableInfo(
                        "WidgetTheme",
                        _columnsWidgetTheme,
                        HashSet<TableInfo.ForeignKey>(0),
                        _indicesWidgetTheme
                    )
                    // Reads the table as it actually exists in the file. equals then compares
                    // columns, indices and foreign keys against the expected description.
                    val _existingWidgetTheme = TableInfo.read(db, "WidgetTheme")
                    if (!_infoWidgetTheme.equals(_existingWidgetTheme)) {
                        // A false result carries both descriptions so the mismatch can be read
                        // from the message. RoomOpenHelper treats it as an error instead of
                        // opening the database.
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "WidgetTheme(com.garnetix.app.android.highlighttodo.db.WidgetTheme).\n Expected:\n" + _infoWidgetTheme + "\n Found:\n" + _existingWidgetTheme
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }

        // The first hash must match the one written into room_master_table. The second is accepted
        // as an older identity form of the same schema.
        val cb = RoomOpenHelper(config, _openCallback, "0e568818b3c887222242ec9fd95ecd7c", "754ea3e376446b10514b41f4375b1a4d")
        val _sqliteConfig =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, cb, false, false)
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        // The caller's configured factory decides which concrete SQLite helper backs the database.
        return _helper
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Version 1 has no auto-migrations, so the list is empty and no spec classes are required.
        return Arrays.asList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // The DAO is registered with an empty list because it needs no type converters.
        _typeConvertersMap.put(WidgetThemeDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun clearAllTables() {
        // Blocks calls from the main thread, because the delete, checkpoint and VACUUM below can
        // be slow.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // If the DELETE throws, setTransactionSuccessful is never reached, so endTransaction
            // rolls the delete back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `WidgetTheme`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A FULL checkpoint copies the write-ahead log into the main file before VACUUM
            // rebuilds it. VACUUM cannot run inside a transaction, so it is skipped when a
            // caller's outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Volatile lets the unlocked fast path in dao() see a fully built instance that another thread
     * published.
     */
    @Volatile
    @JvmField
    var _widDao: WidgetThemeDaoImpl? = null

    /**
     * Double-checked locking. The first test skips the lock once the DAO exists. The second test,
     * under the lock, makes sure only one instance is ever created when threads race.
     */
    override fun dao(): WidgetThemeDao {
        if (_widDao != null) return _widDao!!
        synchronized(this) {
            if (_widDao == null) {
                _widDao = WidgetThemeDaoImpl(this)
            }
            return _widDao!!
        }
    }

}
