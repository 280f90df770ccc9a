package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.util.AppWidgetSubOne;
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AppWidgetsQuery implements Callable<Map<AppWidgetTodoOne, List<AppWidgetSubOne>>> {
    /**
     * DAO whose __db is queried and whose __entityConverter turns stored integers into booleans.
     */
    public final TodoDaoImpl this$0;

    public final androidx.room.RoomSQLiteQuery $statement;

    public AppWidgetsQuery(TodoDaoImpl thisInstance, androidx.room.RoomSQLiteQuery statement) {
        this.this$0 = thisInstance;
        this.$statement = statement;
    }

    @Override
    public Map<AppWidgetTodoOne, List<AppWidgetSubOne>> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.this$0.__db, this.$statement, false, null);
        try {
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfDate = 1;
            final int _cursorIndexOfMainTitle = 2;
            final int _cursorIndexOfColor = 3;
            final int _cursorIndexOfCompleted = 4;
            final int _cursorIndexOfStartTime = 5;
            final int _cursorIndexOfEndTime = 6;
            final int _cursorIndexOfSeq = 7;
            final int _cursorIndexOfSubId = 8;
            final int _cursorIndexOfTitle = 9;
            final int _cursorIndexOfSubCompleted = 10;
            final Map<AppWidgetTodoOne, List<AppWidgetSubOne>> _result = new LinkedHashMap<AppWidgetTodoOne, List<AppWidgetSubOne>>();
            while (_cursor.moveToNext()) {
                final AppWidgetTodoOne _tmpKey;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpMainTitle;
                if (_cursor.isNull(_cursorIndexOfMainTitle)) {
                    _tmpMainTitle = null;
                } else {
                    _tmpMainTitle = _cursor.getString(_cursorIndexOfMainTitle);
                }
                final String _tmpColor_2;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _tmpColor_2 = null;
                } else {
                    _tmpColor_2 = _cursor.getString(_cursorIndexOfColor);
                }
                boolean _tmpCompleted = this.this$0.__entityConverter.fromIntToBoolean(_cursor.getInt(_cursorIndexOfCompleted));
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final int _tmpSeq;
                _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
                _tmpKey = new AppWidgetTodoOne(_tmpId,_tmpDate,_tmpMainTitle,_tmpColor_2,_tmpCompleted,_tmpStartTime,_tmpEndTime,_tmpSeq);
                List<AppWidgetSubOne> _tmpList;
                if (_result.containsKey(_tmpKey)) {
                    _tmpList = _result.get(_tmpKey);
                } else {
                    _tmpList = new ArrayList<AppWidgetSubOne>();
                    _result.put(_tmpKey, _tmpList);
                }
                if (_cursor.isNull(_cursorIndexOfSubId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSubCompleted)) {
                  continue;
                }
                long _tmpSubId = _cursor.getLong(_cursorIndexOfSubId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                boolean _tmpCompleted_2 = this.this$0.__entityConverter.fromIntToBoolean(_cursor.getInt(_cursorIndexOfSubCompleted));
                _tmpList.add(new AppWidgetSubOne(_tmpSubId,_tmpTitle,_tmpCompleted_2));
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
