package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Sub;

public final class InsertSubAdapter extends androidx.room.EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        // nullif stores an id of 0 as NULL instead of 0. OR IGNORE skips a row that breaks a
        // constraint, such as an existing id, instead of throwing.
        return "INSERT OR IGNORE INTO `Sub` (`id`,`todo_id`,`name`,`seq`) VALUES (nullif(?, 0),?,?,?)";
    }

    public InsertSubAdapter(androidx.room.RoomDatabase database, int kind) {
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
    }
}
