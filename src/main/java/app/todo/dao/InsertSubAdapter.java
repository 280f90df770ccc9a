package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Sub;

public final class InsertSubAdapter extends w2.h_2 {

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `Sub` (`id`,`todo_id`,`name`,`seq`) VALUES (nullif(?, 0),?,?,?)";
    }

    public InsertSubAdapter(w2.t_2 database, int kind) {
        super(database, kind);
    }

    @Override
    public final void d(final b3.f_2 statement, final Object object) {
        Sub entity = (Sub) object;
        statement.t(1, entity.getId());
        statement.t(2, entity.getTodoId());
        if (entity.getName() == null) {
            statement.R(3);
        } else {
            statement.i(3, entity.getName());
        }
        statement.t(4, entity.getSeq());
    }
}
