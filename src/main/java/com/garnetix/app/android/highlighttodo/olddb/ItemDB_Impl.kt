package com.garnetix.app.android.highlighttodo.olddb

import f.u_2
import itemdao.ItemDao
import itemdao.ItemDaoImpl
import w2.f_2
import w2.l_2
import w2.x_2
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

public class ItemDB_Impl() : ItemDB() {
  /**
   * Built on the first dao() call; later calls return the same instance.
   */
  private val _dao: Lazy<ItemDao> = lazy {
    ItemDaoImpl(this)
  }

  public override fun f(config: f_2): b3.c_2 {
    val _openCallback: x_2 = x_2(config, object : x_2.a_2(1) {
      public override fun a(db: c3.c_2) {
        db.h("CREATE TABLE IF NOT EXISTS `Palette` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL, `exp_date` INTEGER NOT NULL, `reg_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.h("CREATE UNIQUE INDEX IF NOT EXISTS `palette_idx_name` ON `Palette` (`name`)")
        db.h("CREATE INDEX IF NOT EXISTS `palette_idx_seq_regTime` ON `Palette` (`seq`, `reg_time`)")
        // ON DELETE CASCADE removes a palette's highlighters when that palette is deleted, but
        // SQLite applies it only while foreign_keys is on.
        db.h("CREATE TABLE IF NOT EXISTS `Highlighter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `palette_id` INTEGER NOT NULL, `color` TEXT NOT NULL, `alpha` TEXT NOT NULL, `name` TEXT NOT NULL, `seq` INTEGER NOT NULL, `reg_time` INTEGER NOT NULL, FOREIGN KEY(`palette_id`) REFERENCES `Palette`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The unique color index makes a second highlighter with an existing color fail to insert.
        db.h("CREATE UNIQUE INDEX IF NOT EXISTS `highlighter_idx_color` ON `Highlighter` (`color`)")
        db.h("CREATE INDEX IF NOT EXISTS `highlighter_idx_seq_regTime` ON `Highlighter` (`seq`, `reg_time`)")
        db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The same string is passed as the first hash below. A schema change has to update both,
        // and the checks in g as well.
        db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8d26cd4b9bb3f0a7282244f1557e8e8')")
      }

      public override fun b(db: c3.c_2) {
        db.h("DROP TABLE IF EXISTS `Palette`")
        db.h("DROP TABLE IF EXISTS `Highlighter`")
        val _callbacks = this@ItemDB_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // the callbacks have no work here; each one only has to be set
            _callback.javaClass
          }
        }
      }

      public override fun c(db: c3.c_2) {
        val _callbacks = this@ItemDB_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // the callbacks have no work here; each one only has to be set
            _callback.javaClass
          }
        }
      }

      public override fun d(db: c3.c_2) {
        // The connection is stored before l and the callbacks run, so they see it set.
        this@ItemDB_Impl.a = db
        db.h("PRAGMA foreign_keys = ON")
        this@ItemDB_Impl.l(db)
        val _callbacks = this@ItemDB_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.a(db)
          }
        }
      }

      public override fun e() {
      }

      public override fun f(db: c3.c_2) {
        u_2.t(db)
      }

      // Each expected column, key and index here must mirror the CREATE statements above. An edit
      // to one without the other makes this check fail on every open.
      public override fun g(db: c3.c_2): x_2.b_2 {
        val _columnsPalette: HashMap<String, y2.a_2.a_3> = HashMap<String, y2.a_2.a_3>(5)
        _columnsPalette.put("id", y2.a_2.a_3(1, "id", "INTEGER", null, true, 1))
        _columnsPalette.put("name", y2.a_2.a_3(0, "name", "TEXT", null, true, 1))
        _columnsPalette.put("seq", y2.a_2.a_3(0, "seq", "INTEGER", null, true, 1))
        _columnsPalette.put("exp_date", y2.a_2.a_3(0, "exp_date", "INTEGER", null, true, 1))
        _columnsPalette.put("reg_time", y2.a_2.a_3(0, "reg_time", "INTEGER", null, true, 1))
        val _foreignKeysPalette: HashSet<y2.a_2.b_2> = HashSet<y2.a_2.b_2>(0)
        val _indicesPalette: HashSet<y2.a_2.d_2> = HashSet<y2.a_2.d_2>(2)
        _indicesPalette.add(y2.a_2.d_2("palette_idx_name", true, listOf("name"), listOf("ASC")))
        _indicesPalette.add(y2.a_2.d_2("palette_idx_seq_regTime", false, listOf("seq", "reg_time"),
            listOf("ASC", "ASC")))
        val _infoPalette: y2.a_2 = y2.a_2("Palette", _columnsPalette, _foreignKeysPalette, _indicesPalette)
        val _existingPalette: y2.a_2 = y2.a_2.a(db, "Palette")
        // Returns at the first mismatch, so Highlighter is not checked when Palette already
        // differs.
        if (!_infoPalette.equals(_existingPalette)) {
          return x_2.b_2(false, "Palette(com.garnetix.app.android.highlighttodo.olddb.Palette).\n Expected:\n" +
              _infoPalette + "\n Found:\n" + _existingPalette)
        }
        val _columnsHighlighter: HashMap<String, y2.a_2.a_3> = HashMap<String, y2.a_2.a_3>(7)
        _columnsHighlighter.put("id", y2.a_2.a_3(1, "id", "INTEGER", null, true, 1))
        _columnsHighlighter.put("palette_id", y2.a_2.a_3(0, "palette_id", "INTEGER", null, true, 1))
        _columnsHighlighter.put("color", y2.a_2.a_3(0, "color", "TEXT", null, true, 1))
        _columnsHighlighter.put("alpha", y2.a_2.a_3(0, "alpha", "TEXT", null, true, 1))
        _columnsHighlighter.put("name", y2.a_2.a_3(0, "name", "TEXT", null, true, 1))
        _columnsHighlighter.put("seq", y2.a_2.a_3(0, "seq", "INTEGER", null, true, 1))
        _columnsHighlighter.put("reg_time", y2.a_2.a_3(0, "reg_time", "INTEGER", null, true, 1))
        val _foreignKeysHighlighter: HashSet<y2.a_2.b_2> = HashSet<y2.a_2.b_2>(1)
        // The arguments give ON DELETE CASCADE, then ON UPDATE NO ACTION, matching the constraint
        // in the Highlighter CREATE statement.
        _foreignKeysHighlighter.add(y2.a_2.b_2("Palette", "CASCADE", "NO ACTION", listOf("palette_id"),
            listOf("id")))
        val _indicesHighlighter: HashSet<y2.a_2.d_2> = HashSet<y2.a_2.d_2>(2)
        _indicesHighlighter.add(y2.a_2.d_2("highlighter_idx_color", true, listOf("color"),
            listOf("ASC")))
        _indicesHighlighter.add(y2.a_2.d_2("highlighter_idx_seq_regTime", false, listOf("seq",
            "reg_time"), listOf("ASC", "ASC")))
        val _infoHighlighter: y2.a_2 = y2.a_2("Highlighter", _columnsHighlighter, _foreignKeysHighlighter,
            _indicesHighlighter)
        val _existingHighlighter: y2.a_2 = y2.a_2.a(db, "Highlighter")
        if (!_infoHighlighter.equals(_existingHighlighter)) {
          return x_2.b_2(false, "Highlighter(com.garnetix.app.android.highlighttodo.olddb.Highlighter).\n Expected:\n" +
              _infoHighlighter + "\n Found:\n" + _existingHighlighter)
        }
        return x_2.b_2(true, null)
      }
    }, "e8d26cd4b9bb3f0a7282244f1557e8e8", "5e5278977760e5ab9b143b1fd1d71eed")
    val _sqliteConfig: b3.c_2.b_2 = b3.c_2.b_2(config.a, config.b, _openCallback, false, false)
    val _helper: b3.c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  /**
   * Names the two tables created above, Palette and Highlighter.
   */
  public override fun e(): l_2 = l_2(this, HashMap(0), HashMap(0),
      "Palette", "Highlighter")

  public override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // ItemDao gets an empty list because it needs no type converters.
    _typeConvertersMap.put(ItemDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun i(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: MutableSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are supplied, so the result is always empty.
   */
  public override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<x2.a_2> {
    val _autoMigrations: List<x2.a_2> = Arrays.asList<x2.a_2>()
    return _autoMigrations
  }

  public override fun dao(): ItemDao {
    return _dao.value
  }
}
