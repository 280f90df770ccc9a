package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;

public final class InsertTodoAdapter extends androidx.room.EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        // nullif stores an id of 0 as NULL instead of 0. OR IGNORE skips a row that breaks a
        // constraint, such as an existing id, instead of throwing.
        return "INSERT OR IGNORE INTO `Todo` (`id`,`name`,`color`,`type`) VALUES (nullif(?, 0),?,?,?)";
    }

    public InsertTodoAdapter(androidx.room.RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
        Todo entity = (Todo) object;
        statement.bindLong(1, entity.getId());
        // Name and color may be null; each is bound with bindNull in that case, since bindString
        // rejects null.
        if (entity.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getName());
        }
        if (entity.getColor() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getColor());
        }
        statement.bindLong(4, entity.getType());
    }
}
