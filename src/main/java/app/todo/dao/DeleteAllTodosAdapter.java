package app.todo.dao;

public final class DeleteAllTodosAdapter extends w2.c0_2 {

    @Override
    public final String b() {
        return "DELETE FROM Todo";
    }

    public DeleteAllTodosAdapter(w2.t_2 database) {
        super(database);
    }
}
