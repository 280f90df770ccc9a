/*
 * Room deletion adapter for Sub rows. bind puts the entity's id into the single parameter, so only
 * the id decides which row goes.
 */
package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Sub;

public final class DeleteSubAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    @Override
    public final String createQuery() {
        return "DELETE FROM `Sub` WHERE `id` = ?";
    }

    public DeleteSubAdapter(androidx.room.RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
        // An id with no matching row deletes nothing and adds 0 to the count.
        statement.bindLong(1, ((Sub) object).getId());
    }
}
