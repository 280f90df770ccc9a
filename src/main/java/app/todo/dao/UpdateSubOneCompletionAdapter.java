/*
 * Shared statement that sets one SubOne's completion flag. Bind the flag first, then the id.
 */
package app.todo.dao;

public final class UpdateSubOneCompletionAdapter extends androidx.room.SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "UPDATE SubOne SET is_completed = ? WHERE id = ?";
    }

    public UpdateSubOneCompletionAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
