package app.todo.dao;

/**
 * Clears validity and completion together; completed_time keeps its old value.
 */
public final class InvalidateTodoOneAdapter extends w2.c0_2 {
    @Override
    public final String b() {
        return "UPDATE TodoOne SET is_valid = 0, is_completed = 0 WHERE id = ?";
    }

    public InvalidateTodoOneAdapter(w2.t_2 database) {
        super(database);
    }
}
