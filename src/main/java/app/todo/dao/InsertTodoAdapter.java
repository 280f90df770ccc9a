package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;

public final class InsertTodoAdapter extends w2.h_2 {

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `Todo` (`id`,`name`,`color`,`type`) VALUES (nullif(?, 0),?,?,?)";
    }

    public InsertTodoAdapter(w2.t_2 database, int kind) {
        super(database, kind);
    }

    @Override
    public final void d(final b3.f_2 statement, final Object object) {
        Todo entity = (Todo) object;
        statement.t(1, entity.getId());
        if (entity.getName() == null) {
            statement.R(2);
        } else {
            statement.i(2, entity.getName());
        }
        if (entity.getColor() == null) {
            statement.R(3);
        } else {
            statement.i(3, entity.getColor());
        }
        statement.t(4, entity.getType());
    }
}
