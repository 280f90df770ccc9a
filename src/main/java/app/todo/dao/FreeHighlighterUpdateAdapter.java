/*
 * Supplies Room's update adapter with a statement that rewrites every column of the
 * FreeHighlighter row matching an entity's id.
 */
package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class FreeHighlighterUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public FreeHighlighterUpdateAdapter(final RoomDatabase database, final int mode) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing or skipping
        // rows.
        return "UPDATE OR ABORT `FreeHighlighter` SET `id` = ?,`color` = ?,`name` = ?,`seq` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
            final Object value) {
        final FreeHighlighter entity = (FreeHighlighter) value;
        statement.bindLong(1, entity.getId());
        if (entity.getColor() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getColor());
        }
        if (entity.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getSeq());
        // The id fills both SET id and WHERE id, so the matched row keeps its id; five
        // placeholders are bound in total.
        statement.bindLong(5, entity.getId());
    }
}
