package app.todo.dao;

/**
 * Same SQL and bind order as SetTodoOneCompletionTime: flag, time, id.
 */
public final class SetTodoOneCompletionState extends w2.c0_2 {
    @Override
    public final String b() {
        return "UPDATE TodoOne SET is_completed = ?, completed_time = ? WHERE id = ?";
    }

    public SetTodoOneCompletionState(w2.t_2 database) {
        super(database);
    }
}
