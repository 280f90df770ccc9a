/*
 * Runs the DAO's statement and collects the first column of every row as a long, in cursor order,
 * for use as a Callable. The statement is kept across calls and released only on finalization.
 */
package app.todo.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FreeHighlighterIdsQuery implements Callable<List<Long>> {
    public final TodoDaoImpl this$0;

    public final androidx.room.RoomSQLiteQuery $statement;

    public FreeHighlighterIdsQuery(TodoDaoImpl thisInstance, androidx.room.RoomSQLiteQuery statement) {
        this.this$0 = thisInstance;
        this.$statement = statement;
    }

    @Override
    public List<Long> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.this$0.__db, this.$statement, false, null);
        try {
            // The list is presized to the row count; a cursor with no rows gives an empty list.
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                _item = _cursor.getLong(0);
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
