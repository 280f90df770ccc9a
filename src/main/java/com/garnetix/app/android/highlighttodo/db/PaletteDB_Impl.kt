/*
 * Implements PaletteDB on Room's open helper. On first creation it builds the Palette and
 * Highlighter tables, their indices and a cascading foreign key. On each open it checks the file
 * against the expected schema, turns on foreign keys and starts invalidation tracking. Lifecycle
 * events are forwarded to any registered callbacks, and the DAO is created lazily as one shared
 * instance per database object.
 */
package com.garnetix.app.android.highlighttodo.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.todo.dao.HighlighterDao
import app.todo.dao.HighlighterDaoImpl

@Suppress("unused")
class PaletteDB_Impl : PaletteDB() {
  /**
   * Assigned at most once, under the lock in getPaletteDao; volatile lets the unlocked first read
   * there see a fully built DAO.
   */
  @Volatile
  var paletteDao: HighlighterDaoImpl? = null
  /**
   * Only Palette and Highlighter are watched for change notifications; there are no FTS shadow
   * tables or views, so both maps stay empty.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = HashMap<String, String>();
    val viewTables = HashMap<String, Set<String>>();
    return InvalidationTracker(this, shadowTablesMap, viewTables, "Palette", "Highlighter");
  }

  override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {

    // Delegate(1) is the schema version; createAllTables runs on a new file, and onValidateSchema
    // checks the result before the database is used.
    val _openCallback = RoomOpenHelper(configuration, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(_db: SupportSQLiteDatabase) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Palette` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL, `reg_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `palette_idx_name` ON `Palette` (`name`)")
        _db.execSQL("CREATE INDEX IF NOT EXISTS `palette_idx_seq_regTime` ON `Palette` (`seq`, `reg_time`)")
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Highlighter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `palette_id` INTEGER NOT NULL, `color` TEXT NOT NULL, `alpha` TEXT NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL, `count` INTEGER NOT NULL, FOREIGN KEY(`palette_id`) REFERENCES `Palette`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        _db.execSQL("CREATE INDEX IF NOT EXISTS `highlighter_idx_color` ON `Highlighter` (`color`)")
        _db.execSQL("CREATE INDEX IF NOT EXISTS `highlighter_idx_name` ON `Highlighter` (`name`)")
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This string must equal the first hash passed to RoomOpenHelper below, which compares it
        // with the stored row on open; a schema change needs both updated.
        _db.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57c2e38e51b5d0bd86355d6a6fa2e9b4')")
      }

      // Runs on destructive migration: both tables are dropped, then every registered callback is
      // told so it can react to the data loss.
      override fun dropAllTables(_db: SupportSQLiteDatabase) {
        _db.execSQL("DROP TABLE IF EXISTS `Palette`")
        _db.execSQL("DROP TABLE IF EXISTS `Highlighter`")
        if (this@PaletteDB_Impl.mCallbacks != null) {
          for (_i in 0 until this@PaletteDB_Impl.mCallbacks!!.size) {
            this@PaletteDB_Impl.mCallbacks!![_i].onDestructiveMigration(_db)
          }
        }
      }

      override fun onCreate(_db: SupportSQLiteDatabase) {
        if (this@PaletteDB_Impl.mCallbacks != null) {
          for (_i in 0 until this@PaletteDB_Impl.mCallbacks!!.size) {
            this@PaletteDB_Impl.mCallbacks!![_i].onCreate(_db)
          }
        }
      }

      override fun onOpen(_db: SupportSQLiteDatabase) {
        // mDatabase is set and foreign keys enabled before tracking starts and callbacks run, so
        // callbacks see a fully prepared connection.
        this@PaletteDB_Impl.mDatabase = _db
        // SQLite leaves this off per connection by default, so without it the cascade on
        // Highlighter.palette_id would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON")

        this@PaletteDB_Impl.internalInitInvalidationTracker(_db)
        if (this@PaletteDB_Impl.mCallbacks != null) {
          for (_i in 0 until this@PaletteDB_Impl.mCallbacks!!.size) {
            this@PaletteDB_Impl.mCallbacks!![_i].onOpen(_db)
          }
        }
      }

      override fun onPreMigrate(_db: SupportSQLiteDatabase) {
        // Removes FTS sync triggers before any migration step; no FTS tables exist here, so this
        // normally finds nothing.
        dropFtsSyncTriggers(_db)
      }

      override fun onPostMigrate(_db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read; the
      // first mismatch returns a failure with both descriptions, e.g. a file lacking
      // palette_idx_seq_regTime fails on Palette and Highlighter is never checked.
      override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsPalette = HashMap<String, TableInfo.Column>(4)
        // Arguments are name, type, not-null, primary key position (1 for id, 0 for other columns)
        // and no default; they must mirror the CREATE TABLE text above.
        _columnsPalette["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsPalette["name"] = TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsPalette["seq"] = TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsPalette["reg_time"] = TableInfo.Column("reg_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysPalette = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPalette = HashSet<TableInfo.Index>(2)
        _indicesPalette.add(TableInfo.Index("palette_idx_name", true, listOf("name"), listOf("ASC")))
        _indicesPalette.add(TableInfo.Index("palette_idx_seq_regTime", false, listOf("seq", "reg_time"), listOf("ASC", "ASC")))
        val _infoPalette = TableInfo("Palette", _columnsPalette, _foreignKeysPalette, _indicesPalette)
        val _existingPalette = TableInfo.read(_db, "Palette")
        if (_infoPalette != _existingPalette) {
          return RoomOpenHelper.ValidationResult(false, "Palette(com.garnetix.app.android.highlighttodo.db.Palette).\n"
              + " Expected:\n" + _infoPalette + "\n"
              + " Found:\n" + _existingPalette)
        }
        val _columnsHighlighter = HashMap<String, TableInfo.Column>(7)
        _columnsHighlighter["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsHighlighter["palette_id"] = TableInfo.Column("palette_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsHighlighter["color"] = TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsHighlighter["alpha"] = TableInfo.Column("alpha", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsHighlighter["name"] = TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsHighlighter["seq"] = TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsHighlighter["count"] = TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysHighlighter = HashSet<TableInfo.ForeignKey>(1)
        // Referenced table, on-delete CASCADE, on-update NO ACTION, then local and referenced
        // columns; these must match the FOREIGN KEY clause in createAllTables.
        _foreignKeysHighlighter.add(TableInfo.ForeignKey("Palette", "CASCADE", "NO ACTION", listOf("palette_id"), listOf("id")))
        val _indicesHighlighter = HashSet<TableInfo.Index>(2)
        _indicesHighlighter.add(TableInfo.Index("highlighter_idx_color", false, listOf("color"), listOf("ASC")))
        _indicesHighlighter.add(TableInfo.Index("highlighter_idx_name", false, listOf("name"), listOf("ASC")))
        val _infoHighlighter = TableInfo("Highlighter", _columnsHighlighter, _foreignKeysHighlighter, _indicesHighlighter)
        val _existingHighlighter = TableInfo.read(_db, "Highlighter")
        if (_infoHighlighter != _existingHighlighter) {
          return RoomOpenHelper.ValidationResult(false, "Highlighter(com.garnetix.app.android.highlighttodo.db.Highlighter).\n"
              + " Expected:\n" + _infoHighlighter + "\n"
              + " Found:\n" + _existingHighlighter)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }

    },
        "57c2e38e51b5d0bd86355d6a6fa2e9b4",
        "0796172908d2104150b8cff6b99b40b7"
    )
    // Uses the database name from the Room configuration; a null name gives an in-memory database.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build()
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * Must not run on the main thread, since the assert throws there. Both deletes share one
   * transaction, so either both tables are emptied or neither is. With foreign keys on, deleting
   * Palette already cascades to Highlighter, and the second delete clears any rows left over.
   */
  override fun clearAllTables() {
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Palette`")
      _db.execSQL("DELETE FROM `Highlighter`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint writes logged pages back to the main file, and the cursor is closed
      // at once; VACUUM runs only outside a transaction because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No automatic migrations are declared, so no spec classes are required either.
   */
  override fun getAutoMigrations(
    autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, @JvmSuppressWildcards AutoMigrationSpec>,
  ): List<Migration> = emptyList()

  override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    return HashSet()
  }

  /**
   * Records that HighlighterDao needs no type converters.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(HighlighterDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * The fast path returns an existing DAO without locking; the null check is repeated inside the
   * lock so concurrent first callers all get the same instance.
   */
  override fun getPaletteDao(): HighlighterDao {
    return if (paletteDao != null) {
      paletteDao!!
    } else {
      synchronized(this) {
        if (paletteDao == null) {
          paletteDao = HighlighterDaoImpl(this)
        }
        return paletteDao!!
      }
    }
  }
}
