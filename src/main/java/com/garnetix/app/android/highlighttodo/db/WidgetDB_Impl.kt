package com.garnetix.app.android.highlighttodo.db

import c3.c_2
import app.todo.dao.WidgetThemeDao
import app.todo.dao.WidgetThemeDaoImpl
import f.u_2
import java.util.Arrays
import java.util.Collections
import w2.f_2
import w2.l_2
import w2.x_2

/**
 * Lists no automatic migrations; the table, indices and identity hash set below must match the
 * WidgetTheme entity annotations.
 */
class WidgetDB_Impl : WidgetDB() {

    override fun e(): l_2 {
        return l_2(this, HashMap(0), HashMap(0), "WidgetTheme")
    }

    override fun f(config: f_2): b3.c_2 {
        val _openCallback: x_2.a_2 =
            object : x_2.a_2(1) {
                override fun b(db: c_2) {
                    db.h("DROP TABLE IF EXISTS `WidgetTheme`")
                    if ((this@WidgetDB_Impl.g != null)) {
                        var _i = 0
                        val _size = (this@WidgetDB_Impl.g)!!.size
                        while (_i < _size) {
                            (this@WidgetDB_Impl.g)!![_i]
                            _i++
                        }
                    }
                }

                override fun a(db: c_2) {
                    // AUTOINCREMENT keeps ids from being reused after deletes. This DDL, the
                    // description built in g and the WidgetTheme annotations must all agree, or
                    // the check at the end of g reports a mismatch.
                    db.h("CREATE TABLE IF NOT EXISTS `WidgetTheme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` TEXT NOT NULL, `seq` INTEGER NOT NULL, `reg_time` INTEGER NOT NULL)")
                    // Unique on color, so inserting a second row with an existing color fails with
                    // a constraint error.
                    db.h("CREATE UNIQUE INDEX IF NOT EXISTS `widget_idx_color` ON `WidgetTheme` (`color`)")
                    db.h("CREATE INDEX IF NOT EXISTS `widget_idx_seq_regTime` ON `WidgetTheme` (`seq`, `reg_time`)")
                    db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // This hash literal is the same as the first hash passed to x_2 below;
                    // changing one without the other breaks that match.
                    db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e568818b3c887222242ec9fd95ecd7c')")
                }

                override fun c(db: c_2) {
                    if ((this@WidgetDB_Impl.g != null)) {
                        var _i = 0
                        val _size = (this@WidgetDB_Impl.g)!!.size
                        while (_i < _size) {
                            (this@WidgetDB_Impl.g)!![_i]
                            _i++
                        }
                    }
                }

                override fun d(db: c_2) {
                    // The database is stored before l(db) and each g entry's a(db) run, so all of
                    // them run with it already set.
                    this@WidgetDB_Impl.a = db
                    this@WidgetDB_Impl.l(db)
                    if ((this@WidgetDB_Impl.g != null)) {
                        var _i = 0
                        val _size = (this@WidgetDB_Impl.g)!!.size
                        while (_i < _size) {
                            (this@WidgetDB_Impl.g)!![_i].a(db)
                            _i++
                        }
                    }
                }

                override fun e() {
                }

                override fun f(db: c_2) {
                    u_2.t(db)
                }

                override fun g(db: c_2): x_2.b_2 {
                    // Expected shape of WidgetTheme; each entry must mirror the CREATE TABLE
                    // statement, since any difference in name, type or flags makes the comparison
                    // below fail.
                    val _columnsWidgetTheme = HashMap<String, y2.a_2.a_3>(4)
                    _columnsWidgetTheme.put("id", y2.a_2.a_3(1, "id", "INTEGER", null, true, 1))
                    _columnsWidgetTheme.put(
                        "color",
                        y2.a_2.a_3(0, "color", "TEXT", null, true, 1)
                    )
                    _columnsWidgetTheme.put("seq", y2.a_2.a_3(0, "seq", "INTEGER", null, true, 1))
                    _columnsWidgetTheme.put(
                        "reg_time",
                        y2.a_2.a_3(0, "reg_time", "INTEGER", null, true, 1)
                    )
                    val _indicesWidgetTheme = HashSet<y2.a_2.d_2>(2)
                    // Index names, uniqueness, column lists and sort orders must match the CREATE
                    // INDEX statements in a.
                    _indicesWidgetTheme.add(y2.a_2.d_2("widget_idx_color", true, listOf("color"), listOf("ASC")))
                    _indicesWidgetTheme.add(y2.a_2.d_2("widget_idx_seq_regTime", false, listOf("seq", "reg_time"), listOf("ASC", "ASC")))
                    // no foreign keys
                    val _infoWidgetTheme = y2.a_2(
                        "WidgetTheme",
                        _columnsWidgetTheme,
                        HashSet(0),
                        _indicesWidgetTheme
                    )
                    val _existingWidgetTheme = y2.a_2.a(db, "WidgetTheme")
                    // A mismatch returns false with both descriptions in the message rather than
                    // throwing here.
                    if (!_infoWidgetTheme.equals(_existingWidgetTheme)) {
                        return x_2.b_2(
                            false,
                            "WidgetTheme(com.garnetix.app.android.highlighttodo.db.WidgetTheme).\n Expected:\n" + _infoWidgetTheme + "\n Found:\n" + _existingWidgetTheme
                        )
                    }
                    return x_2.b_2(true, null)
                }
            }

        // The first hash is the one written to room_master_table when the tables are created.
        val cb = x_2(config, _openCallback, "0e568818b3c887222242ec9fd95ecd7c", "754ea3e376446b10514b41f4375b1a4d")
        val _sqliteConfig =
            b3.c_2.b_2(config.a, config.b, cb, false, false)
        val _helper = config.c.a(_sqliteConfig)
        return _helper
    }

    override fun g(autoMigrationSpecs: LinkedHashMap<Class<out Any>, Any>): MutableList<x2.a_2> {
        // No automatic migrations are declared, so the list is always empty.
        return Arrays.asList()
    }

    override fun i(): MutableSet<Class<Any>> {
        val _autoMigrationSpecsSet = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    override fun j(): MutableMap<Class<*>, MutableList<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, MutableList<Class<*>>>()
        // WidgetThemeDao is registered with an empty converter list.
        _typeConvertersMap.put(WidgetThemeDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Volatile so the unlocked read in dao() sees a fully built instance.
     */
    @Volatile
    @JvmField
    var _widDao: WidgetThemeDaoImpl? = null

    /**
     * Double-checked locking: once set, the fast path skips the lock, and the second check inside
     * it keeps two threads from each building a WidgetThemeDaoImpl.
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
