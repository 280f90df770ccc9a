package app.todo.dao;

/**
 * Sets only is_valid: the flag at 1, then the id at 2.
 */
public final class UpdateTodoOneValidAdapter extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE TodoOne SET is_valid = ? WHERE id = ?";
    }

    public UpdateTodoOneValidAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
