/*
 * Concrete Room database behind HighlighterDB: it builds the SQLite open helper, creates and
 * checks the FreeHighlighter schema, and supplies a lazily created DAO. createOpenHelper wraps a
 * RoomOpenHelper delegate whose hooks create the tables, drop them on a destructive migration, and
 * pass create and open events on to registered callbacks. On open, the stored identity hash is
 * compared and the live table is validated against the expected columns and indexes.
 * clearAllTables empties the table inside a transaction and then compacts the file.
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

import app.todo.dao.FreeHighlighterDao
import app.todo.dao.FreeHighlighterDaoImpl

public class HighlighterDB_Impl : HighlighterDB() {
  /**
   * Lazy, so the DAO is built on the first getFreeHighlighterDao call and then reused for this
   * database instance.
   */
  private val _freeHighlighterDao: Lazy<FreeHighlighterDao> = lazy {
    FreeHighlighterDaoImpl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) matches database version 1. RoomOpenHelper compares the hash strings passed
    // after the delegate with the value stored in room_master_table to detect a schema change.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Mirrors the FreeHighlighter entity: every column is NOT NULL, id autoincrements, and
        // color and name each get a unique index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FreeHighlighter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` TEXT NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `highlighter_idx_color` ON `FreeHighlighter` (`color`)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `highlighter_idx_name` ON `FreeHighlighter` (`name`)")
        // Records the schema identity hash so that a later open can detect a changed schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b88f4f5604804cb575a30f305d29c11')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `FreeHighlighter`")
        // Registered callbacks are told about the destructive migration after the table has been
        // dropped.
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the open database and starts invalidation tracking before the onOpen callbacks
        // run, so those callbacks see a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Runs after any migration to remove Room's full-text sync triggers.
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each expected column gives its name, SQL type, not-null flag and primary-key position.
        // id is at position 1, and the other three columns are 0.
        val _columnsFreeHighlighter: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsFreeHighlighter["id"] = TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY)
        _columnsFreeHighlighter["color"] = TableInfo.Column("color", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY)
        _columnsFreeHighlighter["name"] = TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY)
        _columnsFreeHighlighter["seq"] = TableInfo.Column("seq", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysFreeHighlighter: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFreeHighlighter: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesFreeHighlighter.add(TableInfo.Index("highlighter_idx_color", true,
            listOf("color"), listOf("ASC")))
        _indicesFreeHighlighter.add(TableInfo.Index("highlighter_idx_name", true, listOf("name"),
            listOf("ASC")))
        val _infoFreeHighlighter: TableInfo = TableInfo("FreeHighlighter", _columnsFreeHighlighter,
            _foreignKeysFreeHighlighter, _indicesFreeHighlighter)
        val _existingFreeHighlighter: TableInfo = TableInfo.read(db, "FreeHighlighter")
        // Any difference in columns, foreign keys or indexes fails validation, and the message
        // shows both the expected and the found table description.
        if (!_infoFreeHighlighter.equals(_existingFreeHighlighter)) {
          return RoomOpenHelper.ValidationResult(false, """
              |FreeHighlighter(com.garnetix.app.android.highlighttodo.db.FreeHighlighter).
              | Expected:
              |""".trimMargin() + _infoFreeHighlighter + """
              |
              | Found:
              |""".trimMargin() + _existingFreeHighlighter)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0b88f4f5604804cb575a30f305d29c11", "263062d8c48fa365e071939f17c8c4e3")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap[FreeHighlighterDao::class.java] = emptyList()
    return _typeConvertersMap
  }

  /**
   * Tracks only the FreeHighlighter table, with no shadow tables and no views.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "FreeHighlighter")

  public override fun clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `FreeHighlighter`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally, so the checkpoint happens even if the delete throws. VACUUM runs only
      // when no enclosing transaction remains, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getFreeHighlighterDao(): FreeHighlighterDao = _freeHighlighterDao.value
}
