package app.todo.dao;

public final class SetTodoOneCompletion extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE todoOne SET is_completed = ?, completed_time = ? WHERE id = ?";
    }

    public SetTodoOneCompletion(androidx.room.RoomDatabase database) {
        super(database);
    }
}
