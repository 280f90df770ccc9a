package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;

public final class DeleteTodoAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    @Override
    public final String createQuery() {
        return "DELETE FROM `Todo` WHERE `id` = ?";
    }

    public DeleteTodoAdapter(androidx.room.RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object object) {
        // An id with no matching row deletes nothing and adds 0 to the count.
        statement.bindLong(1, ((Todo) object).getId());
    }
}
