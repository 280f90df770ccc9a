package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Sub;

/**
 * Overwrites every Sub column by id, with the id bound at 1 and again at 5 for WHERE. OR ABORT
 * raises an error on a constraint failure.
 */
public final class UpdateSubAdapter extends w2.h_2 {
    @Override
    public final String b() {
        return "UPDATE OR ABORT `Sub` SET `id` = ?,`todo_id` = ?,`name` = ?,`seq` = ? WHERE `id` = ?";
    }

    public UpdateSubAdapter(w2.t_2 database, int kind) {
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
        statement.t(5, entity.getId());
    }
}
