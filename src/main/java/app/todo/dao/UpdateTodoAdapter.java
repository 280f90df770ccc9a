package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;

public final class UpdateTodoAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement's changes.
        return "UPDATE OR ABORT `Todo` SET `id` = ?,`name` = ?,`color` = ?,`type` = ? WHERE `id` = ?";
    }

    public UpdateTodoAdapter(androidx.room.RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
        Todo entity = (Todo) object;
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getName());
        }
        // Name and color may each be null and are then bound with bindNull, since bindString
        // rejects null.
        if (entity.getColor() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getColor());
        }
        statement.bindLong(4, entity.getType());
        // The WHERE id repeats parameter 1, so an update never moves a row to another id.
        statement.bindLong(5, entity.getId());
    }
}
