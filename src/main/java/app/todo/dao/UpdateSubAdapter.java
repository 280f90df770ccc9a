/*
 * Room update adapter that rewrites every column of a Sub row, located by its id.
 */
package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Sub;

public final class UpdateSubAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement's changes.
        return "UPDATE OR ABORT `Sub` SET `id` = ?,`todo_id` = ?,`name` = ?,`seq` = ? WHERE `id` = ?";
    }

    public UpdateSubAdapter(androidx.room.RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
        Sub entity = (Sub) object;
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTodoId());
        // A null name is bound as SQL NULL because bindString rejects null.
        if (entity.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getSeq());
        // The WHERE id comes from the same getId as parameter 1, so the row keeps its id.
        statement.bindLong(5, entity.getId());
    }
}
