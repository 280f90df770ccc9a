package app.todo.dao;

/**
 * Changes only is_completed of one SubOne: flag at 1, id at 2.
 */
public final class UpdateSubOneCompletionAdapter extends w2.c0_2 {

    @Override
    public final String b() {
        return "UPDATE SubOne SET is_completed = ? WHERE id = ?";
    }

    public UpdateSubOneCompletionAdapter(w2.t_2 database) {
        super(database);
    }
}
