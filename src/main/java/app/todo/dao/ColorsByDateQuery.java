/*
 * Runs the DAO's statement and groups the color strings by date into an ordered map, for use as a
 * Callable. Both the date and color columns are found by name, and the lookup throws if either is
 * missing. The statement is released only on finalization, so call may run repeatedly.
 */
package app.todo.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ColorsByDateQuery implements Callable<Map<Long, List<String>>> {
    public final TodoDaoImpl this$0;

    public final androidx.room.RoomSQLiteQuery $statement;

    public ColorsByDateQuery(TodoDaoImpl thisInstance, androidx.room.RoomSQLiteQuery statement) {
        this.this$0 = thisInstance;
        this.$statement = statement;
    }

    @Override
    public Map<Long, List<String>> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.this$0.__db, this.$statement, false, null);
        try {
            final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            // Insertion order follows each date's first row in the cursor.
            final Map<Long, List<String>> _result = new LinkedHashMap<Long, List<String>>();
            while (_cursor.moveToNext()) {
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                List<String> _tmpList;
                if (_result.containsKey(_tmpDate)) {
                    _tmpList = _result.get(_tmpDate);
                } else {
                    _tmpList = new ArrayList<String>();
                    _result.put(_tmpDate, _tmpList);
                }
                // A NULL color still creates the date's entry but adds nothing. For example, rows
                // (d1, "red"), (d1, NULL), (d2, NULL) give {d1: ["red"], d2: []}.
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    continue;
                }
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _tmpColor = null;
                } else {
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                _tmpList.add(_tmpColor);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        $statement.release();
    }
}
