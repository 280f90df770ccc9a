package app.todo.dao;

/**
 * Clears validity and completion together; completed_time keeps its old value.
 */
public final class InvalidateTodoOneAdapter extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE TodoOne SET is_valid = 0, is_completed = 0 WHERE id = ?";
    }

    public InvalidateTodoOneAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
