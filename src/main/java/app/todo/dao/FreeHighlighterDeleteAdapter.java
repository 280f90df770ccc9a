/*
 * Supplies Room's deletion adapter with a statement that removes one FreeHighlighter row by id.
 */
package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class FreeHighlighterDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public FreeHighlighterDeleteAdapter(final RoomDatabase database, final int mode) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `FreeHighlighter` WHERE `id` = ?";
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
            final Object value) {
        // Only the id is bound; the entity's other fields do not affect which row is deleted.
        statement.bindLong(1, ((FreeHighlighter) value).getId());
    }
}
