package app.todo.dao;

import android.database.Cursor;

import androidx.activity.a0_2;
import f.u_2;
import w2.y_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Maps each date to its colors. LinkedHashMap keeps dates in first-seen cursor order.
 */
public final class ColorsByDateQuery implements Callable<Map<Long, List<String>>> {
    public final TodoDaoImpl this$0;

    public final y_2 $statement;

    public ColorsByDateQuery(TodoDaoImpl thisInstance, y_2 statement) {
        this.this$0 = thisInstance;
        this.$statement = statement;
    }

    @Override
    public Map<Long, List<String>> call() throws Exception {
        final Cursor _cursor = u_2.D(this.this$0.__db, this.$statement, false);
        try {
            final int _cursorIndexOfDate = a0_2.t("date", _cursor);
            final int _cursorIndexOfColor = a0_2.t("color", _cursor);
            final Map<Long, List<String>> _result = new LinkedHashMap<Long, List<String>>();
            while (_cursor.moveToNext()) {
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                List<String> _tmpList;
                // The key is added before the null check, so a date whose rows all have a NULL
                // color maps to an empty list.
                if (_result.containsKey(_tmpDate)) {
                    _tmpList = _result.get(_tmpDate);
                } else {
                    _tmpList = new ArrayList<String>();
                    _result.put(_tmpDate, _tmpList);
                }
                // This skip means null colors never reach the lists.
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
        // Release waits until collection, so call() can run the same bound statement again.
        $statement.release();
    }
}
