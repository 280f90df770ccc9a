package app.todo.dao;

/**
 * Binds is_completed at 1, completed_time at 2, id at 3.
 */
public final class SetTodoOneCompletionTime extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE TodoOne SET is_completed = ?, completed_time = ? WHERE id = ?";
    }

    public SetTodoOneCompletionTime(androidx.room.RoomDatabase database) {
        super(database);
    }
}
