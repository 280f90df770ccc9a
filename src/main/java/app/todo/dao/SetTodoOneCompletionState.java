package app.todo.dao;

/**
 * Same SQL and bind order as SetTodoOneCompletionTime: flag, time, id.
 */
public final class SetTodoOneCompletionState extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE TodoOne SET is_completed = ?, completed_time = ? WHERE id = ?";
    }

    public SetTodoOneCompletionState(androidx.room.RoomDatabase database) {
        super(database);
    }
}
