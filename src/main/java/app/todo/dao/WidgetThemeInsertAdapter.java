/*
 * Supplies Room's insertion adapter with an INSERT OR IGNORE for WidgetTheme and binds each
 * entity's fields into its four placeholders.
 */
package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.WidgetTheme;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class WidgetThemeInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public WidgetThemeInsertAdapter(final RoomDatabase database, final int mode) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that would break a constraint, and nullif stores an id of 0 as
        // NULL for the database to assign.
        return "INSERT OR IGNORE INTO `WidgetTheme` (`id`,`color`,`seq`,`reg_time`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
            final Object value) {
        final WidgetTheme entity = (WidgetTheme) value;
        statement.bindLong(1, entity.getId());
        // Placeholder 2, the color column, takes entity.getName(), bound as NULL when that is
        // null.
        if (entity.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getSeq());
        statement.bindLong(4, entity.getRegTimeL());
    }
}
