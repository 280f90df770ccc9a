package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;

public final class DeleteTodoAdapter extends w2.h_2 {

    @Override
    public final String b() {
        return "DELETE FROM `Todo` WHERE `id` = ?";
    }

    public DeleteTodoAdapter(w2.t_2 database, int kind) {
        super(database, kind);
    }

    @Override
    public final void d(final b3.f_2 statement, final Object object) {
        statement.t(1, ((Todo) object).getId());
    }
}
