/*
 * Runs a Room query and groups its rows by the date column into a LinkedHashMap from Long date to
 * a list of AppWidgetTodoOne, ordered by when each date first appears. Rows whose first eight
 * columns are all NULL still add their date but put nothing in its list. The cursor is closed
 * after each call, while the query is released only in finalize.
 */
package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class WidgetTodoByDateQuery implements Callable {
    public final TodoDaoImpl dao;
    public final RoomSQLiteQuery query;

    public WidgetTodoByDateQuery(TodoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            while (cursor.moveToNext()) {
                Long date = Long.valueOf(cursor.getLong(dateIndex));
                List list = (List) linkedHashMap.get(date);
                if (list == null) {
                    list = new ArrayList();
                    linkedHashMap.put(date, list);
                }
                // a date without any joined todo keeps an empty list
                if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3) && cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7)) {
                    continue;
                }
                long id = cursor.getLong(0);
                long todoId = cursor.getLong(1);
                String text = cursor.isNull(2) ? null : cursor.getString(2);
                String subText = cursor.isNull(3) ? null : cursor.getString(3);
                boolean fromIntToBoolean = this.dao.__entityConverter.fromIntToBoolean(cursor.getInt(4));
                long firstDate = cursor.getLong(5);
                long secondDate = cursor.getLong(6);
                list.add(new AppWidgetTodoOne(todoId, id, text, subText, fromIntToBoolean, firstDate, secondDate, cursor.getInt(7)));
            }
            return linkedHashMap;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
