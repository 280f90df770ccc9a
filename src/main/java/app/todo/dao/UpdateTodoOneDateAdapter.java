package app.todo.dao;

public final class UpdateTodoOneDateAdapter extends androidx.room.SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "UPDATE TodoOne SET date = ? WHERE id = ?";
    }

    public UpdateTodoOneDateAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
