/*
 * Reads at most one FreeHighlighter from a prepared Room query: column positions are looked up by
 * name, and only the first result row is mapped, with color and name left null when the database
 * holds NULL. The query is released only on finalization, so call() can be run again on the same
 * instance.
 */
package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter;

import java.util.concurrent.Callable;

public final class LoadFreeHighlighter implements Callable<FreeHighlighter> {
    public final FreeHighlighterDaoImpl dao;
    /**
     * Kept until finalize(), so each call() reuses the same query.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public LoadFreeHighlighter(FreeHighlighterDaoImpl freeHighlighterDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = freeHighlighterDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final FreeHighlighter call() {
        // The false flag means the cursor is opened as is, with no follow-up loads in this class.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws if the result lacks a column, so a changed SELECT fails
            // here instead of mapping wrong data.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int colorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int seqIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "seq");
            FreeHighlighter freeHighlighter = null;
            // An empty result leaves freeHighlighter null, which call() returns; any rows after
            // the first are ignored.
            if (cursor.moveToFirst()) {
                // color and name are checked for NULL; id and seq are read directly, so a NULL
                // there reads as 0.
                freeHighlighter = new FreeHighlighter(cursor.getLong(idIndex), cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(seqIndex));
            }
            return freeHighlighter;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
