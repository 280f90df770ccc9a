/*
 * Implements ItemDB on top of Room. It builds the SQLite open helper that creates, opens and
 * checks the Palette and Highlighter tables, and it hands out one lazily made ItemDaoImpl. When
 * the file is first created, createAllTables runs the DDL and stores the identity hash. On each
 * open, the helper turns foreign keys on, starts the invalidation tracker and then runs the
 * registered callbacks. onValidateSchema compares the live tables with the expected layout, and
 * clearAllTables empties both tables without letting foreign key rules block the deletes.
 */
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

import itemdao.ItemDao
import itemdao.ItemDaoImpl
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

public class ItemDB_Impl() : ItemDB() {
  /**
   * lazy builds the DAO on the first dao() call and reuses it for the life of this database
   * object. The default lazy mode is synchronized, so concurrent first calls still build only one.
   */
  private val _dao: Lazy<ItemDao> = lazy {
    ItemDaoImpl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 passed to Delegate is the schema version. The helper compares the hash stored in
    // room_master_table with the hash strings passed below to detect a file whose schema differs
    // from this code.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Palette ids are not AUTOINCREMENT, so callers choose them, and name must be unique
        // across all palettes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Palette` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL, `exp_date` INTEGER NOT NULL, `reg_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `palette_idx_name` ON `Palette` (`name`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `palette_idx_seq_regTime` ON `Palette` (`seq`, `reg_time`)")
        // Once foreign keys are on, each Highlighter must point at an existing Palette, and
        // deleting a palette deletes its highlighters through ON DELETE CASCADE. The unique color
        // index means two highlighters cannot share a color, even in different palettes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Highlighter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `palette_id` INTEGER NOT NULL, `color` TEXT NOT NULL, `alpha` TEXT NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL, `reg_time` INTEGER NOT NULL, FOREIGN KEY(`palette_id`) REFERENCES `Palette`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `highlighter_idx_color` ON `Highlighter` (`color`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `highlighter_idx_seq_regTime` ON `Highlighter` (`seq`, `reg_time`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored hash equals the identity hash passed to RoomOpenHelper below, so changing one
        // without the other makes opening fail the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8d26cd4b9bb3f0a7282244f1557e8e8')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Palette`")
        db.execSQL("DROP TABLE IF EXISTS `Highlighter`")
        val _callbacks = this@ItemDB_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // the callbacks have no work here; each one only has to be set
            _callback.javaClass
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@ItemDB_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // the callbacks have no work here; each one only has to be set
            _callback.javaClass
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set first so the tracker and the callbacks see the opened database.
        this@ItemDB_Impl.mDatabase = db
        // SQLite leaves foreign key enforcement off on each new connection, so without this the
        // palette_id reference and its cascade delete would not be applied.
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the tracker on this connection so later writes to Palette or Highlighter notify
        // observers.
        this@ItemDB_Impl.internalInitInvalidationTracker(db)
        val _callbacks = this@ItemDB_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Runs after every migration and removes full-text sync triggers, which this schema itself
        // does not define.
        dropFtsSyncTriggers(db)
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read on the
      // live file. The first mismatch returns false with an Expected/Found dump, and Palette is
      // checked before Highlighter.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsPalette: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        // The true flag marks NOT NULL. The 1 makes id the first primary key column, while 0 means
        // the column is not part of the key.
        _columnsPalette.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPalette.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPalette.put("seq", TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPalette.put("exp_date", TableInfo.Column("exp_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPalette.put("reg_time", TableInfo.Column("reg_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPalette: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPalette: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesPalette.add(TableInfo.Index("palette_idx_name", true, listOf("name"), listOf("ASC")))
        _indicesPalette.add(TableInfo.Index("palette_idx_seq_regTime", false, listOf("seq", "reg_time"),
            listOf("ASC", "ASC")))
        val _infoPalette: TableInfo = TableInfo("Palette", _columnsPalette, _foreignKeysPalette, _indicesPalette)
        val _existingPalette: TableInfo = TableInfo.read(db, "Palette")
        if (!_infoPalette.equals(_existingPalette)) {
          return RoomOpenHelper.ValidationResult(false, "Palette(com.garnetix.app.android.highlighttodo.olddb.Palette).\n Expected:\n" +
              _infoPalette + "\n Found:\n" + _existingPalette)
        }
        val _columnsHighlighter: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsHighlighter.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlighter.put("palette_id", TableInfo.Column("palette_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlighter.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlighter.put("alpha", TableInfo.Column("alpha", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlighter.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlighter.put("seq", TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHighlighter.put("reg_time", TableInfo.Column("reg_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHighlighter: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // Arguments are the referenced table, on-delete action, on-update action, local columns
        // and referenced columns, matching the CREATE TABLE clause.
        _foreignKeysHighlighter.add(TableInfo.ForeignKey("Palette", "CASCADE", "NO ACTION", listOf("palette_id"),
            listOf("id")))
        val _indicesHighlighter: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesHighlighter.add(TableInfo.Index("highlighter_idx_color", true, listOf("color"),
            listOf("ASC")))
        _indicesHighlighter.add(TableInfo.Index("highlighter_idx_seq_regTime", false, listOf("seq",
            "reg_time"), listOf("ASC", "ASC")))
        val _infoHighlighter: TableInfo = TableInfo("Highlighter", _columnsHighlighter, _foreignKeysHighlighter,
            _indicesHighlighter)
        val _existingHighlighter: TableInfo = TableInfo.read(db, "Highlighter")
        if (!_infoHighlighter.equals(_existingHighlighter)) {
          return RoomOpenHelper.ValidationResult(false, "Highlighter(com.garnetix.app.android.highlighttodo.olddb.Highlighter).\n Expected:\n" +
              _infoHighlighter + "\n Found:\n" + _existingHighlighter)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e8d26cd4b9bb3f0a7282244f1557e8e8", "5e5278977760e5ab9b143b1fd1d71eed")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Watches both tables, with no shadow-table mapping and no views, so observers hear about writes
   * to either one.
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),
      "Palette", "Highlighter")

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // ItemDao is listed with an empty list because it needs no type converters.
    _typeConvertersMap.put(ItemDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // Empty because version 1 has no automatic migrations.
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    // Fails on the main thread unless the database allows main-thread queries, because the deletes
    // and VACUUM can take a long time.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    // API 21 and above can defer foreign key checks to commit time. Older versions must switch
    // enforcement off instead.
    val _supportsDeferForeignKeys: Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
    try {
      if (!_supportsDeferForeignKeys) {
        // Set outside the transaction because SQLite ignores foreign_keys changes made inside one.
        _db.execSQL("PRAGMA foreign_keys = FALSE")
      }
      super.beginTransaction()
      if (_supportsDeferForeignKeys) {
        // Defers constraint checks until commit, when both tables are empty, so the order of the
        // deletes cannot trip a violation.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      }
      // With foreign keys on, this delete cascades to Highlighter rows, and the next statement
      // removes any rows that remain.
      _db.execSQL("DELETE FROM `Palette`")
      _db.execSQL("DELETE FROM `Highlighter`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even when a delete throws, so the transaction is always ended and enforcement on
      // older versions is restored.
      super.endTransaction()
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE")
      }
      // Forces the write-ahead log into the main file so VACUUM can shrink it. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM fails inside a transaction, so it is skipped while the caller still holds one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun dao(): ItemDao {
    return _dao.value
  }
}
