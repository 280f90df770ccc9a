package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter;

import b3.f_2;
import w2.h_2;
import w2.t_2;

public final class FreeHighlighterUpdateAdapter extends h_2 {
    public FreeHighlighterUpdateAdapter(final t_2 database, final int mode) {
        super(database, mode);
    }

    @Override
    public final String b() {
        // The id is bound twice: slot 1 sets it and slot 5 finds the row. Both come from getId(),
        // so the key never changes. OR ABORT undoes only this statement on a constraint clash.
        return "UPDATE OR ABORT `FreeHighlighter` SET `id` = ?,`color` = ?,`name` = ?,`seq` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(final f_2 statement,
            final Object value) {
        final FreeHighlighter entity = (FreeHighlighter) value;
        statement.t(1, entity.getId());
        if (entity.getColor() == null) {
            statement.R(2);
        } else {
            statement.i(2, entity.getColor());
        }
        if (entity.getName() == null) {
            statement.R(3);
        } else {
            statement.i(3, entity.getName());
        }
        statement.t(4, entity.getSeq());
        statement.t(5, entity.getId());
    }
}
