package app.todo.dao;

public final class DeleteAllTodosAdapter extends androidx.room.SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM Todo";
    }

    public DeleteAllTodosAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
