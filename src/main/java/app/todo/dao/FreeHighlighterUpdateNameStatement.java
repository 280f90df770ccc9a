/*
 * Reusable Room statement that sets one FreeHighlighter row's name by id; callers bind the name at
 * index 1 and the id at index 2.
 */
package app.todo.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class FreeHighlighterUpdateNameStatement extends androidx.room.SharedSQLiteStatement {
    public FreeHighlighterUpdateNameStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "UPDATE FreeHighlighter SET name = ? WHERE id = ?";
        return _query;
    }
}
