/*
 * Runs a Room query and groups its color strings by date into a LinkedHashMap from Long date to a
 * List of String. Dates keep the order in which the cursor first returns them. The cursor is
 * closed after each call, but the query is released only in finalize.
 */
package app.todo.dao;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class ColorsByDateQuery2 implements Callable {
    public final TodoDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ColorsByDateQuery2(TodoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            // Both columns are looked up by name, so a missing column throws before any row is
            // read, and the finally block still closes the cursor.
            int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int colorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "color");
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            while (cursor.moveToNext()) {
                Long date = Long.valueOf(cursor.getLong(dateIndex));
                List list = (List) linkedHashMap.get(date);
                // The list is created before the color check, so a date whose rows all have a NULL
                // color still appears, mapped to an empty list. For rows (1, red), (1, NULL), (2,
                // blue) the result is {1=[red], 2=[blue]}.
                if (list == null) {
                    list = new ArrayList();
                    linkedHashMap.put(date, list);
                }
                if (!cursor.isNull(colorIndex)) {
                    list.add(cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex));
                }
            }
            return linkedHashMap;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Because release happens here and not in call(), the query stays usable for repeated
        // calls until this object is collected.
        this.query.release();
    }
}
