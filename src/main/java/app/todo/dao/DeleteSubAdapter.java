package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Sub;

/**
 * Matches on id alone; the other fields of the passed Sub play no part.
 */
public final class DeleteSubAdapter extends w2.h_2 {

    @Override
    public final String b() {
        return "DELETE FROM `Sub` WHERE `id` = ?";
    }

    public DeleteSubAdapter(w2.t_2 database, int kind) {
        super(database, kind);
    }

    @Override
    public final void d(final b3.f_2 statement, final Object object) {
        statement.t(1, ((Sub) object).getId());
    }
}
