/*
 * Implements ItemDao over a RoomDatabase by hand. getHighlighters runs a fixed SELECT through
 * CoroutinesRoom, turns each cursor row into a Highlighter and returns them as a list. The Kotlin
 * suspend function appears in Java as a method that takes a Continuation and returns Object.
 */
package itemdao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.garnetix.app.android.highlighttodo.olddb.Highlighter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Read-only DAO for the Highlighter table of item.db.
 */
public final class ItemDaoImpl implements ItemDao {
    public final RoomDatabase __db;

    public ItemDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Object getHighlighters(final kotlin.coroutines.Continuation<? super List<Highlighter>> continuation) {
        // Rows are ordered by seq, with reg_time breaking ties between equal seq values. The query
        // has no bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Highlighter ORDER BY seq, reg_time", 0);
        // false means no transaction is opened for this read. The CancellationSignal lets
        // coroutine cancellation cancel the running query.
        return androidx.room.CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<Highlighter>>() {
            @Override
            public List<Highlighter> call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
                    // so a table lacking any of these seven columns fails before any row is read.
                    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _paletteId = CursorUtil.getColumnIndexOrThrow(_cursor, "palette_id");
                    final int _color = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _alpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
                    final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _seq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
                    final int _regTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_time");
                    // Sized to the row count, so the list never grows while it is filled. With
                    // zero rows it returns an empty list.
                    final List<Highlighter> _result = new ArrayList<Highlighter>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new Highlighter(_cursor.getLong(_id), _cursor.getLong(_paletteId), _cursor.getString(_color),
                                _cursor.getString(_alpha), _cursor.getString(_name), _cursor.getInt(_seq), _cursor.getLong(_regTime)));
                    }
                    return _result;
                } finally {
                    // Runs on success and on exception alike, closing the cursor and giving the
                    // statement back to Room.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
