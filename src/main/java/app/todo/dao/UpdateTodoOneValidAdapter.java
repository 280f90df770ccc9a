package app.todo.dao;

/**
 * Sets only is_valid: the flag at 1, then the id at 2.
 */
public final class UpdateTodoOneValidAdapter extends w2.c0_2 {
    @Override
    public final String b() {
        return "UPDATE TodoOne SET is_valid = ? WHERE id = ?";
    }

    public UpdateTodoOneValidAdapter(w2.t_2 database) {
        super(database);
    }
}
