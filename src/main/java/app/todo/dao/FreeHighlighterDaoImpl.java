/*
 * Reads and writes the FreeHighlighter table through Room. One-shot writes and reads run as
 * suspend calls via CoroutinesRoom.execute, and observable reads come back as LiveData from the
 * invalidation tracker. Inserts, deletes and bulk updates go through adapter objects built once in
 * the constructor and reused, while the name update goes through a shared statement bound by a
 * separate Callable. Suspend reads release their RoomSQLiteQuery in finally after one run;
 * LiveData callables keep theirs for every re-run and release it only on finalization. Writes pass
 * true to CoroutinesRoom.execute, reads pass false.
 */
package app.todo.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the FreeHighlighter table. Every write runs its adapter after __db.beginTransaction() and calls
 * __db.setTransactionSuccessful() only once the adapter returns. __db.endTransaction() sits in finally, so it runs whether or not the
 * adapter throws.
 */
public final class FreeHighlighterDaoImpl implements FreeHighlighterDao {
    /**
     * Database handed to every adapter and statement in the constructor and queried by each read.
     */
    public final RoomDatabase __db;

    /**
     * Builds the INSERT statement; reused by both insert and insertAll.
     */
    public final FreeHighlighterInsertAdapter __insertAdapterOfFreeHighlighter;

    /**
     * Deletes a row by id; used only by delete.
     */
    public final FreeHighlighterDeleteAdapter __deleteAdapterOfFreeHighlighter;

    /**
     * Used only by updateAll to rewrite whole rows matched by id.
     */
    public final FreeHighlighterUpdateAdapter __updateAdapterOfFreeHighlighter;

    /**
     * Read directly by UpdateFreeHighlighterNameCallable, which acquires its statement and hands
     * it back on each run.
     */
    public final FreeHighlighterUpdateNameStatement __updateFreeHighlighterNameStatement;

    /**
     * The insert adapter gets mode 1 and the delete and update adapters get 0. Each value goes
     * unchanged to the adapter constructor.
     */
    public FreeHighlighterDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfFreeHighlighter = new FreeHighlighterInsertAdapter(__db, 1);
        this.__deleteAdapterOfFreeHighlighter = new FreeHighlighterDeleteAdapter(__db, 0);
        this.__updateAdapterOfFreeHighlighter = new FreeHighlighterUpdateAdapter(__db, 0);
        this.__updateFreeHighlighterNameStatement = new FreeHighlighterUpdateNameStatement(__db);
    }

    @Override
    public Object insert(final FreeHighlighter highlighter,
            final kotlin.coroutines.Continuation<? super Long> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnId yields the new row id. If it throws, endTransaction runs
                    // without a successful mark and the insert is rolled back.
                    long _result = __insertAdapterOfFreeHighlighter.insertAndReturnId(highlighter);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final FreeHighlighter highlighter, final kotlin.coroutines.Continuation<? super Integer> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of rows deleted, which is 0 when no row has the
                    // entity's id.
                    int _total = __deleteAdapterOfFreeHighlighter.handle(highlighter);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateName(final String name, final long id,
            final kotlin.coroutines.Continuation continuation) {
        // The Callable binds name and id into the shared statement and runs the update in its own
        // transaction, returning the changed-row count.
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateFreeHighlighterNameCallable(FreeHighlighterDaoImpl.this, name, id),
                continuation);
    }

    @Override
    public Object countAll(final kotlin.coroutines.Continuation<? super Integer> continuation) {
        // COUNT yields a single row; the moveToFirst fallback of 0 covers a cursor with no rows.
        final String _sql = "SELECT COUNT(id) FROM FreeHighlighter";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets cancellation of the calling coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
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
                    // Released right after the single run because nothing reuses this statement.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<FreeHighlighter> items,
            final kotlin.coroutines.Continuation<? super long[]> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns ids in the same order as items. All the inserts share one
                    // transaction, so a failure on any item rolls back every one.
                    long[] _result = __insertAdapterOfFreeHighlighter.insertAndReturnIdsArray(items);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final List<FreeHighlighter> items,
            final kotlin.coroutines.Continuation<? super Integer> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple sums the rows changed across items; an item whose id matches
                    // no row adds 0.
                    int _total = __updateAdapterOfFreeHighlighter.handleMultiple(items);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public androidx.lifecycle.LiveData getByColors(final List colors) {
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT color, name From FreeHighlighter WHERE color IN (");
        // One placeholder per color. For example, ["a", "b"] builds "... WHERE color IN (?,?)
        // GROUP BY color" with 2 bind arguments.
        final int _inputSize = colors.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // GROUP BY color gives at most one row per distinct color.
        _stringBuilder.append(") GROUP BY color");
        final String _sql = _stringBuilder.toString();
        // The count is just the IN-list size because the SQL has no other placeholders.
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indexes are 1-based, so the first color goes to index 1.
        int _argIndex = 1;
        for (String _item : (List<String>) colors) {
            // A null element is bound as SQL NULL, which no color in the IN list can equal.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The LiveData re-runs LoadLabels with this statement each time the FreeHighlighter table
        // changes.
        return __db.getInvalidationTracker().createLiveData(new String[] {"FreeHighlighter"}, new LoadLabels(this, _statement));
    }

    @Override
    public androidx.lifecycle.LiveData getAll() {
        // Rows with seq -1 sort after all others, then by seq, then by id. For example, seq values
        // 2, -1, 0 come out as 0, 2, -1.
        final String _sql = "SELECT * FROM FreeHighlighter ORDER BY CASE WHEN seq == -1 THEN 1 ELSE 0 END, seq, id";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"FreeHighlighter"}, new Callable<List<FreeHighlighter>>() {
            @Override
            public List call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter, but a missing column throws.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSeq = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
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
                // Released only when the callable is collected, since the LiveData may re-run the
                // query after any table change.
                _statement.release();
            }
        });
    }

    @Override
    public androidx.lifecycle.LiveData getByColor(final String color) {
        // Only the first matching row is read; if no color matches, the LiveData yields null.
        final String _sql = "SELECT * FROM FreeHighlighter WHERE color = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        // A null color binds SQL NULL, and color = NULL matches no row, so the result is then
        // null.
        if (color == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, color);
        }
        return __db.getInvalidationTracker().createLiveData(new String[] {"FreeHighlighter"}, new Callable<FreeHighlighter>() {
            @Override
            public FreeHighlighter call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSeq = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
                    final FreeHighlighter _result;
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
                        // No matching row produces null instead of an exception.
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
    public Object getByName(final String name, final kotlin.coroutines.Continuation<? super FreeHighlighter> continuation) {
        // Suspend counterpart of getByColor: it matches on name and returns the first row or null.
        final String _sql = "SELECT * FROM FreeHighlighter WHERE name = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // Lets cancellation of the calling coroutine cancel the query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FreeHighlighter>() {
            @Override
            public FreeHighlighter call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSeq = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
                    final FreeHighlighter _result;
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
                    // One-shot query, so the statement is released together with the cursor.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
