/*
 * Runs the DAO's statement and maps each row into a new ChallengeHistory filled through its
 * setters, returning them in cursor order as a Callable. Columns are read by fixed positions 0 to
 * 4 (id, date, completed, valid, color), so the statement's SELECT list must match that order. The
 * statement is kept across calls and released only when this object is finalized.
 */
package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.util.ChallengeHistory;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChallengeHistoriesQuery implements Callable<List<ChallengeHistory>> {
    /**
     * DAO supplying both the database that is queried and the integer-to-boolean converter.
     */
    public final TodoDaoImpl this$0;

    public final androidx.room.RoomSQLiteQuery $statement;

    public ChallengeHistoriesQuery(TodoDaoImpl thisInstance, androidx.room.RoomSQLiteQuery statement) {
        this.this$0 = thisInstance;
        this.$statement = statement;
    }

    @Override
    public List<ChallengeHistory> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.this$0.__db, this.$statement, false, null);
        try {
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfDate = 1;
            final int _cursorIndexOfCompleted = 2;
            final int _cursorIndexOfValid = 3;
            final int _cursorIndexOfColor = 4;
            // The list is presized to the row count; an empty cursor gives an empty list, never
            // null.
            final List<ChallengeHistory> _result = new ArrayList<ChallengeHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChallengeHistory _item = new ChallengeHistory();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                // Completed and valid are stored as integers and converted by the DAO's converter.
                boolean _tmpCompleted = this.this$0.__entityConverter.fromIntToBoolean(_cursor.getInt(_cursorIndexOfCompleted));
                _item.setCompleted(_tmpCompleted);
                boolean _tmpValid = this.this$0.__entityConverter.fromIntToBoolean(_cursor.getInt(_cursorIndexOfValid));
                _item.setValid(_tmpValid);
                final String _tmpColor;
                // A NULL color is kept as null rather than read as a string.
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _tmpColor = null;
                } else {
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                _item.setColor(_tmpColor);
                _result.add(_item);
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
