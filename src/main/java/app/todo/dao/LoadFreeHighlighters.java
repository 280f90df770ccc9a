/*
 * Maps every row of a prepared Room query to a FreeHighlighter and returns them as a list in
 * cursor order. Columns are located by name once per call, and the query is released only when
 * this object is finalized, so call() may run repeatedly.
 */
package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadFreeHighlighters implements Callable<List<FreeHighlighter>> {
    public final FreeHighlighterDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public LoadFreeHighlighters(FreeHighlighterDaoImpl freeHighlighterDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = freeHighlighterDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<FreeHighlighter> call() {
        // The query runs afresh on each call(), so each call reflects the current table contents.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Indexes are resolved by name once and reused for every row; a missing column throws
            // before any row is read.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int colorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int seqIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "seq");
            // Capacity equals the row count; an empty result returns an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only color and name may come back as null; a NULL id or seq would be read as 0.
                arrayList.add(new FreeHighlighter(cursor.getLong(idIndex), cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(seqIndex)));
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
