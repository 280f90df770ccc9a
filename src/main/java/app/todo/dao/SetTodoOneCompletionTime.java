package app.todo.dao;

/**
 * Binds is_completed at 1, completed_time at 2, id at 3.
 */
public final class SetTodoOneCompletionTime extends w2.c0_2 {
    @Override
    public final String b() {
        return "UPDATE TodoOne SET is_completed = ?, completed_time = ? WHERE id = ?";
    }

    public SetTodoOneCompletionTime(w2.t_2 database) {
        super(database);
    }
}
