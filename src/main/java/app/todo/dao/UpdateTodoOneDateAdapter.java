package app.todo.dao;

public final class UpdateTodoOneDateAdapter extends w2.c0_2 {

    @Override
    public final String b() {
        return "UPDATE TodoOne SET date = ? WHERE id = ?";
    }

    public UpdateTodoOneDateAdapter(w2.t_2 database) {
        super(database);
    }
}
