/*
 * Runs a prepared Room query and turns each row's first two columns into a Label, keeping SQL NULL
 * values as null strings. The query is kept for repeated calls and released only on finalization.
 */
package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.util.Label;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadLabels implements Callable<List<Label>> {
    public final FreeHighlighterDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public LoadLabels(FreeHighlighterDaoImpl freeHighlighterDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = freeHighlighterDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<Label> call() {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // One Label per row; a query with no rows returns an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are taken by position 0 and 1, so the query must select the two strings
                // in the order Label's constructor expects.
                arrayList.add(new Label(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
