package app.todo.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter;

import androidx.activity.a0_2;
import app.solver.a_2;
import f.u_2;
import w2.t_2;
import w2.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the FreeHighlighter table. Every write runs its adapter after __db.c() and calls
 * __db.p() only once the adapter returns. __db.k() sits in finally, so it runs whether or not the
 * adapter throws.
 */
public final class FreeHighlighterDaoImpl implements FreeHighlighterDao {
    public final t_2 __db;

    public final FreeHighlighterInsertAdapter __insertAdapterOfFreeHighlighter;

    public final FreeHighlighterDeleteAdapter __deleteAdapterOfFreeHighlighter;

    public final FreeHighlighterUpdateAdapter __updateAdapterOfFreeHighlighter;

    public final FreeHighlighterUpdateNameStatement __updateFreeHighlighterNameStatement;

    /**
     * The insert adapter gets mode 1 and the delete and update adapters get 0. Each value goes
     * unchanged to the h_2 constructor.
     */
    public FreeHighlighterDaoImpl(final t_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfFreeHighlighter = new FreeHighlighterInsertAdapter(__db, 1);
        this.__deleteAdapterOfFreeHighlighter = new FreeHighlighterDeleteAdapter(__db, 0);
        this.__updateAdapterOfFreeHighlighter = new FreeHighlighterUpdateAdapter(__db, 0);
        this.__updateFreeHighlighterNameStatement = new FreeHighlighterUpdateNameStatement(__db);
    }

    @Override
    public Object insert(final FreeHighlighter highlighter,
            final g6.d_2<? super Long> continuation) {
        return u_2.u(__db, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.c();
                try {
                    // The SQL uses nullif(?, 0), so a highlighter with id 0 is inserted with a
                    // NULL id and SQLite picks the value.
                    long _result = __insertAdapterOfFreeHighlighter.h(highlighter);
                    // This line is reached only if the adapter call returned. A throw skips it and
                    // goes straight to the finally block.
                    __db.p();
                    return _result;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final FreeHighlighter highlighter, final g6.d_2<? super Integer> continuation) {
        return u_2.u(__db, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.c();
                try {
                    // The DELETE matches on id alone, so the other fields of the passed
                    // highlighter play no part.
                    int _total = __deleteAdapterOfFreeHighlighter.e(highlighter);
                    __db.p();
                    return _total;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateName(final String name, final long id,
            final g6.d_2 continuation) {
        // Binding and running the update happen in UpdateFreeHighlighterNameCallable. Name goes to
        // slot 1 and id to slot 2.
        return u_2.u(__db, new UpdateFreeHighlighterNameCallable(FreeHighlighterDaoImpl.this, name, id),
                continuation);
    }

    @Override
    public Object countAll(final g6.d_2<? super Integer> continuation) {
        // COUNT(id) skips rows whose id is NULL.
        final String _sql = "SELECT COUNT(id) FROM FreeHighlighter";
        final y_2 _statement = y_2.r(0, _sql);
        // Each call gets its own CancellationSignal, so cancelling one count leaves the others
        // running.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return u_2.v(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = u_2.D(__db, _statement, false);
                try {
                    final Integer _result;
                    // An aggregate with no GROUP BY always yields one row, even on an empty table.
                    // The 0 branch only runs if the cursor has no first row anyway.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released right after this single read. The flow-style
                    // queries below defer release to finalize instead.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<FreeHighlighter> items,
            final g6.d_2<? super long[]> continuation) {
        return u_2.u(__db, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                __db.c();
                try {
                    // The whole list shares one c()/k() pair, so a throw partway through the list
                    // reaches the same finally.
                    long[] _result = __insertAdapterOfFreeHighlighter.i(items);
                    __db.p();
                    return _result;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final List<FreeHighlighter> items,
            final g6.d_2<? super Integer> continuation) {
        return u_2.u(__db, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.c();
                try {
                    int _total = __updateAdapterOfFreeHighlighter.f(items);
                    __db.p();
                    return _total;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    @Override
    public w2.a0_2 getByColors(final List colors) {
        // The IN list needs one placeholder per color. _argCount comes from the same
        // colors.size(), so the two stay equal. For example, three colors bind at indexes 1, 2 and
        // 3.
        StringBuilder _stringBuilder = a_2.d("SELECT color, name From FreeHighlighter WHERE color IN (");
        final int _inputSize = colors.size();
        a0_2.e(_inputSize, _stringBuilder);
        // GROUP BY color gives at most one row per distinct color. Only column 0 is read, so which
        // row's name SQLite picks does not matter.
        _stringBuilder.append(") GROUP BY color");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final y_2 _statement = y_2.r(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : (List<String>) colors) {
            // A null entry binds SQL NULL. color IN (NULL) is never true, so that entry matches no
            // row.
            if (_item == null) {
                _statement.R(_argIndex);
            } else {
                _statement.i(_argIndex, _item);
            }
            _argIndex++;
        }
        return __db.e.b(new String[] {"FreeHighlighter"}, new Callable<List<String>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = u_2.D(__db, _statement, false);
                try {
                    // getCount() sizes the list to the row count up front.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item_1;
                        if (_cursor.isNull(0)) {
                            _item_1 = null;
                        } else {
                            _item_1 = _cursor.getString(0);
                        }
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Release waits until this callable is collected, so the bound statement stays
                // usable for every call() until then.
                _statement.release();
            }
        });
    }

    @Override
    public w2.a0_2 getAll() {
        // The CASE sends rows with seq -1 to the end, then rows sort by seq with id breaking ties.
        // For example, seqs 2, -1, 0 come out as 0, 2, -1.
        final String _sql = "SELECT * FROM FreeHighlighter ORDER BY CASE WHEN seq == -1 THEN 1 ELSE 0 END, seq, id";
        final y_2 _statement = y_2.r(0, _sql);
        return __db.e.b(new String[] {"FreeHighlighter"}, new Callable<List<FreeHighlighter>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = u_2.D(__db, _statement, false);
                try {
                    // SELECT * leaves column order to the table definition, so each column index
                    // is looked up by name.
                    final int _cursorIndexOfId = a0_2.t("id", _cursor);
                    final int _cursorIndexOfColor = a0_2.t("color", _cursor);
                    final int _cursorIndexOfName = a0_2.t("name", _cursor);
                    final int _cursorIndexOfSeq = a0_2.t("seq", _cursor);
                    final List<FreeHighlighter> _result = new ArrayList<FreeHighlighter>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FreeHighlighter _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpSeq;
                        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
                        _item = new FreeHighlighter(_tmpId,_tmpColor,_tmpName,_tmpSeq);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public w2.a0_2 getByColor(final String color) {
        // A null color binds NULL, and color = NULL is never true, so the result is null.
        final String _sql = "SELECT * FROM FreeHighlighter WHERE color = ?";
        final y_2 _statement = y_2.r(1, _sql);
        if (color == null) {
            _statement.R(1);
        } else {
            _statement.i(1, color);
        }
        return __db.e.b(new String[] {"FreeHighlighter"}, new Callable<FreeHighlighter>() {
            @Override
            public FreeHighlighter call() throws Exception {
                final Cursor _cursor = u_2.D(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = a0_2.t("id", _cursor);
                    final int _cursorIndexOfColor = a0_2.t("color", _cursor);
                    final int _cursorIndexOfName = a0_2.t("name", _cursor);
                    final int _cursorIndexOfSeq = a0_2.t("seq", _cursor);
                    final FreeHighlighter _result;
                    // Only the first row is read. Any other rows with the same color are ignored,
                    // and no match gives null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpSeq;
                        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
                        _result = new FreeHighlighter(_tmpId,_tmpColor,_tmpName,_tmpSeq);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getByName(final String name, final g6.d_2<? super FreeHighlighter> continuation) {
        // A null name binds NULL, and name = NULL matches nothing, so the result is null.
        final String _sql = "SELECT * FROM FreeHighlighter WHERE name = ?";
        final y_2 _statement = y_2.r(1, _sql);
        if (name == null) {
            _statement.R(1);
        } else {
            _statement.i(1, name);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return u_2.v(__db, false, _cancellationSignal, new Callable<FreeHighlighter>() {
            @Override
            public FreeHighlighter call() throws Exception {
                final Cursor _cursor = u_2.D(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = a0_2.t("id", _cursor);
                    final int _cursorIndexOfColor = a0_2.t("color", _cursor);
                    final int _cursorIndexOfName = a0_2.t("name", _cursor);
                    final int _cursorIndexOfSeq = a0_2.t("seq", _cursor);
                    final FreeHighlighter _result;
                    // When several rows share the name, only the first one the cursor returns is
                    // used.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpSeq;
                        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
                        _result = new FreeHighlighter(_tmpId,_tmpColor,_tmpName,_tmpSeq);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This statement is used for one read only, so it is released in finally.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
