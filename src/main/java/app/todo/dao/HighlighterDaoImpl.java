/*
 * Loads every Highlighter row as a suspend call through CoroutinesRoom.execute, turning each row
 * into a Highlighter object. The query is a one-shot read that runs with a cancellation signal.
 * Both the cursor and the statement are released in finally, whether reading succeeds or throws.
 */
package app.todo.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.garnetix.app.android.highlighttodo.db.Highlighter;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HighlighterDaoImpl implements HighlighterDao {
    /**
     * Database queried by getAll; no other state is kept.
     */
    public final RoomDatabase __db;

    public HighlighterDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Object getAll(final kotlin.coroutines.Continuation<? super List<Highlighter>> continuation) {
        // Sorts by palette_id first; within each palette, rows with seq -1 go last, and the rest
        // are ordered by seq and then id. For example, within one palette, seq 3, -1, 1 come out
        // as 1, 3, -1.
        final String _sql = "SELECT * FROM Highlighter ORDER BY palette_id, CASE WHEN seq == -1 THEN 1 ELSE 0 END, seq, id";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // Lets cancellation of the calling coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing false means the read is not wrapped in a transaction.
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Highlighter>>() {
            @Override
            public List<Highlighter> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    // All seven columns are found by name, and each lookup throws if its column is
                    // missing.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPaletteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "palette_id");
                    final int _cursorIndexOfColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfAlpha = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSeq = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
                    final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    // The list is presized to the row count; a cursor with no rows gives an empty
                    // list.
                    final List<Highlighter> _result = new ArrayList<Highlighter>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Highlighter _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpPaletteId;
                        _tmpPaletteId = _cursor.getLong(_cursorIndexOfPaletteId);
                        final String _tmpColor;
                        // The text columns color, alpha and name keep SQL NULL as null; id,
                        // palette_id, seq and count are read as numbers.
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpAlpha;
                        if (_cursor.isNull(_cursorIndexOfAlpha)) {
                            _tmpAlpha = null;
                        } else {
                            _tmpAlpha = _cursor.getString(_cursorIndexOfAlpha);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpSeq;
                        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        _item = new Highlighter(_tmpId,_tmpPaletteId,_tmpColor,_tmpAlpha,_tmpName,_tmpSeq,_tmpCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after one run because this statement is never reused.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
