/*
 * Runs the DAO's statement and groups rows by their date value into an ordered map of calendar
 * events, for use as a Callable. The date column is found by name and throws if absent, while
 * completed, title and description are read by fixed positions 1, 2 and 3. The statement survives
 * each call and is released only on finalization.
 */
package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.util.CalendarTodoEvent;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CalendarEventsByDateQuery implements Callable<Map<Long, List<CalendarTodoEvent>>> {
    public final TodoDaoImpl this$0;

    public final androidx.room.RoomSQLiteQuery $statement;

    public CalendarEventsByDateQuery(TodoDaoImpl thisInstance, androidx.room.RoomSQLiteQuery statement) {
        this.this$0 = thisInstance;
        this.$statement = statement;
    }

    @Override
    public Map<Long, List<CalendarTodoEvent>> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.this$0.__db, this.$statement, false, null);
        try {
            final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCompleted = 1;
            final int _cursorIndexOfTitle = 2;
            final int _cursorIndexOfDescription = 3;
            // Keys are boxed longs, so rows with the same date value share one list, kept in
            // first-seen order.
            final Map<Long, List<CalendarTodoEvent>> _result = new LinkedHashMap<Long, List<CalendarTodoEvent>>();
            while (_cursor.moveToNext()) {
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                List<CalendarTodoEvent> _tmpList;
                if (_result.containsKey(_tmpDate)) {
                    _tmpList = _result.get(_tmpDate);
                } else {
                    _tmpList = new ArrayList<CalendarTodoEvent>();
                    _result.put(_tmpDate, _tmpList);
                }
                // If completed, title and description are all NULL, the date still gets an entry
                // but no event. For example, rows (d1, event) and (d2, NULLs) give {d1: [event],
                // d2: []}.
                if (_cursor.isNull(_cursorIndexOfCompleted) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription)) {
                  continue;
                }
                // The stored integer goes through the DAO's converter to become the completed
                // flag.
                boolean _tmpCompleted = this.this$0.__entityConverter.fromIntToBoolean(_cursor.getInt(_cursorIndexOfCompleted));
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                // The constructor takes title, description and completed in that order, not the
                // column order.
                _tmpList.add(new CalendarTodoEvent(_tmpTitle,_tmpDescription,_tmpCompleted));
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
