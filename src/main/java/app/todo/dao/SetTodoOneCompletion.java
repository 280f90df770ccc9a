package app.todo.dao;

public final class SetTodoOneCompletion extends w2.c0_2 {
    @Override
    public final String b() {
        return "UPDATE todoOne SET is_completed = ?, completed_time = ? WHERE id = ?";
    }

    public SetTodoOneCompletion(w2.t_2 database) {
        super(database);
    }
}
