/*
 * Runs a Room query through the widget theme dao and returns column 0 of every row as a list of
 * strings. NULL cells are kept as null entries, and an empty result gives an empty list.
 */
package app.todo.dao;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringColumnQuery implements Callable {
    public final WidgetThemeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public StringColumnQuery(WidgetThemeDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released only when this object is finalized, so call() can run more than
        // once before that.
        this.query.release();
    }
}
