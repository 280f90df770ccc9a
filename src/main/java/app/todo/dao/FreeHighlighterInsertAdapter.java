/*
 * Supplies Room's insertion adapter with the INSERT statement for a FreeHighlighter and binds each
 * entity's four fields into it.
 */
package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class FreeHighlighterInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public FreeHighlighterInsertAdapter(final RoomDatabase database, final int mode) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL so the database picks the id, while any other id is
        // inserted as given.
        return "INSERT INTO `FreeHighlighter` (`id`,`color`,`name`,`seq`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
            final Object value) {
        final FreeHighlighter entity = (FreeHighlighter) value;
        statement.bindLong(1, entity.getId());
        // A null color or name is bound as SQL NULL; id and seq are always bound as longs.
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
    }
}
