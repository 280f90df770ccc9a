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
import app.todo.dao.TodoDao
import app.todo.dao.TodoDaoImpl
import java.util.Arrays
import java.util.Collections

@Suppress("PropertyName")
public class EventDB_Impl : EventDB() {
  /**
   * Volatile so the unlocked first read in eventDao sees a DAO fully published by another thread.
   */
  @Volatile
  private var _todoDao: TodoDaoImpl? = null

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the four
    // named tables are tracked.
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Todo",
        "TodoOne", "Sub", "SubOne")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper  {
    // The 3 is the schema version, which Room compares with the file's stored version to decide
    // whether to create, migrate or keep the database.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        // Each statement uses IF NOT EXISTS, so running it over a partly built file does not fail
        // on tables or indexes already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Todo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `type` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `todo_idx_name` ON `Todo` (`name`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `todo_idx_color` ON `Todo` (`color`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `TodoOne` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `todo_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `is_completed` INTEGER NOT NULL DEFAULT 0, `completed_time` INTEGER NOT NULL, `is_valid` INTEGER NOT NULL, `reg_time` INTEGER NOT NULL, `comment` TEXT NOT NULL DEFAULT '', FOREIGN KEY(`todo_id`) REFERENCES `Todo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `todoOne_idx_todoId` ON `TodoOne` (`todo_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `todoOne_idx_date` ON `TodoOne` (`date`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Sub` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `todo_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL, FOREIGN KEY(`todo_id`) REFERENCES `Todo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `sub_idx_todoId` ON `Sub` (`todo_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `sub_idx_name` ON `Sub` (`name`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubOne` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sub_id` INTEGER NOT NULL, `todo_one_id` INTEGER NOT NULL, `is_completed` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`sub_id`) REFERENCES `Sub`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `subOne_idx_subId` ON `SubOne` (`sub_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `subOne_idx_todoOneId` ON `SubOne` (`todo_one_id`)")
        // room_master_table holds the identity hash that later opens compare with the hash passed
        // to RoomOpenHelper, catching a schema change made without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eccedb550eb0c8d3446b83a2119265d7')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("DROP TABLE IF EXISTS `Todo`")
        db.execSQL("DROP TABLE IF EXISTS `TodoOne`")
        db.execSQL("DROP TABLE IF EXISTS `Sub`")
        db.execSQL("DROP TABLE IF EXISTS `SubOne`")
        // Once the tables are gone, each registered callback is told of the destructive migration.
        val _callbacks = this@EventDB_Impl.mCallbacks
        if (_callbacks != null) {
          val _size = _callbacks.size
          for (_i in 0 until _size) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      // Called when the file is first created; it only forwards to the registered callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        val _callbacks = this@EventDB_Impl.mCallbacks
        if (_callbacks != null) {
          val _size = _callbacks.size
          for (_i in 0 until _size) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        // Stores the open handle on the database object before invalidation tracking is set up on
        // it.
        this@EventDB_Impl.mDatabase = db
        // SQLite leaves foreign keys off on each new connection, so this must run on every open
        // for the CASCADE rules to take effect.
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up change tracking on this connection so writes to the four tables reach observers.
        this@EventDB_Impl.internalInitInvalidationTracker(db)
        val _callbacks = this@EventDB_Impl.mCallbacks
        if (_callbacks != null) {
          val _size = _callbacks.size
          for (_i in 0 until _size) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        // FTS sync triggers are removed from the file before any migration runs.
        dropFtsSyncTriggers(db)
      }

      public override
          fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsTodo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        // Column arguments are the name, SQL type, not-null flag, primary-key position (1 for id,
        // 0 otherwise), default value and where the definition came from.
        _columnsTodo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTodo.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTodo.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTodo.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTodo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTodo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesTodo.add(TableInfo.Index("todo_idx_name", false, Arrays.asList("name"),
            Arrays.asList("ASC")))
        _indicesTodo.add(TableInfo.Index("todo_idx_color", false, Arrays.asList("color"),
            Arrays.asList("ASC")))
        val _infoTodo: TableInfo = TableInfo("Todo", _columnsTodo, _foreignKeysTodo, _indicesTodo)
        val _existingTodo: TableInfo = TableInfo.read(db, "Todo")
        if (!_infoTodo.equals(_existingTodo)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Todo(com.garnetix.app.android.highlighttodo.db.Todo).
              | Expected:
              |""".trimMargin() + _infoTodo + """
              |
              | Found:
              |""".trimMargin() + _existingTodo)
        }
        val _columnsTodoOne: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsTodoOne.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTodoOne.put("todo_id", TableInfo.Column("todo_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTodoOne.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTodoOne.put("seq", TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // This "0" default, like the default on comment below, must match the DEFAULT clause in
        // createAllTables, or a file created by that SQL fails validation.
        _columnsTodoOne.put("is_completed", TableInfo.Column("is_completed", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsTodoOne.put("completed_time", TableInfo.Column("completed_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTodoOne.put("is_valid", TableInfo.Column("is_valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTodoOne.put("reg_time", TableInfo.Column("reg_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTodoOne.put("comment", TableInfo.Column("comment", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTodoOne: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // ForeignKey arguments are the parent table, the on-delete action, the on-update action,
        // the child columns and the parent columns.
        _foreignKeysTodoOne.add(TableInfo.ForeignKey("Todo", "CASCADE", "NO ACTION", Arrays.asList("todo_id"),
            Arrays.asList("id")))
        val _indicesTodoOne: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesTodoOne.add(TableInfo.Index("todoOne_idx_todoId", false, Arrays.asList("todo_id"),
            Arrays.asList("ASC")))
        _indicesTodoOne.add(TableInfo.Index("todoOne_idx_date", false, Arrays.asList("date"),
            Arrays.asList("ASC")))
        val _infoTodoOne: TableInfo = TableInfo("TodoOne", _columnsTodoOne, _foreignKeysTodoOne,
            _indicesTodoOne)
        val _existingTodoOne: TableInfo = TableInfo.read(db, "TodoOne")
        if (!_infoTodoOne.equals(_existingTodoOne)) {
          return RoomOpenHelper.ValidationResult(false, """
              |TodoOne(com.garnetix.app.android.highlighttodo.db.TodoOne).
              | Expected:
              |""".trimMargin() + _infoTodoOne + """
              |
              | Found:
              |""".trimMargin() + _existingTodoOne)
        }
        val _columnsSub: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsSub.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSub.put("todo_id", TableInfo.Column("todo_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSub.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSub.put("seq", TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSub: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysSub.add(TableInfo.ForeignKey("Todo", "CASCADE", "NO ACTION", Arrays.asList("todo_id"), Arrays.asList("id")))
        val _indicesSub: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesSub.add(TableInfo.Index("sub_idx_todoId", false, Arrays.asList("todo_id"), Arrays.asList("ASC")))
        _indicesSub.add(TableInfo.Index("sub_idx_name", false, Arrays.asList("name"), Arrays.asList("ASC")))
        val _infoSub: TableInfo = TableInfo("Sub", _columnsSub, _foreignKeysSub, _indicesSub)
        val _existingSub: TableInfo = TableInfo.read(db, "Sub")
        if (!_infoSub.equals(_existingSub)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Sub(com.garnetix.app.android.highlighttodo.db.Sub).
              | Expected:
              |""".trimMargin() + _infoSub + """
              |
              | Found:
              |""".trimMargin() + _existingSub)
        }
        val _columnsSubOne: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsSubOne.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubOne.put("sub_id", TableInfo.Column("sub_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubOne.put("todo_one_id", TableInfo.Column("todo_one_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubOne.put("is_completed", TableInfo.Column("is_completed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubOne: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysSubOne.add(TableInfo.ForeignKey("Sub", "CASCADE", "NO ACTION", Arrays.asList("sub_id"), Arrays.asList("id")))
        val _indicesSubOne: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesSubOne.add(TableInfo.Index("subOne_idx_subId", false, Arrays.asList("sub_id"), Arrays.asList("ASC")))
        _indicesSubOne.add(TableInfo.Index("subOne_idx_todoOneId", false, Arrays.asList("todo_one_id"),
            Arrays.asList("ASC")))
        val _infoSubOne: TableInfo = TableInfo("SubOne", _columnsSubOne, _foreignKeysSubOne,
            _indicesSubOne)
        val _existingSubOne: TableInfo = TableInfo.read(db, "SubOne")
        if (!_infoSubOne.equals(_existingSubOne)) {
          return RoomOpenHelper.ValidationResult(false, """
              |SubOne(com.garnetix.app.android.highlighttodo.db.SubOne).
              | Expected:
              |""".trimMargin() + _infoSubOne + """
              |
              | Found:
              |""".trimMargin() + _existingSubOne)
        }
        // Reached only when all four tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "eccedb550eb0c8d3446b83a2119265d7", "fc175e3027a563add9bb75170a926198")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The factory carried by the configuration decides which SQLite implementation opens the file.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Deferring foreign-key checks to commit lets parent tables be emptied before their children
      // without a violation partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `Todo`")
      _db.execSQL("DELETE FROM `TodoOne`")
      _db.execSQL("DELETE FROM `Sub`")
      _db.execSQL("DELETE FROM `SubOne`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even when a delete throws, and rolls back unless setTransactionSuccessful was
      // reached.
      super.endTransaction()
      // A FULL checkpoint moves write-ahead-log pages into the main file so that VACUUM can then
      // shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No automatic migrations or specs are declared; upgrades rely on the migrations added in
   * EventDB.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      Arrays.asList<Migration>()

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = hashSetOf()

  public override
      fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(TodoDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  public override fun eventDao(): TodoDao {
    // Once the DAO exists, it is returned without taking the lock.
    val _existing = _todoDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _todoDao
      if (_dao == null) {
        _dao = TodoDaoImpl(this)
        _todoDao = _dao
      }
      return _dao
    }
  }
}
