package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter;

import b3.f_2;
import w2.h_2;
import w2.t_2;

public final class FreeHighlighterInsertAdapter extends h_2 {
    public FreeHighlighterInsertAdapter(final t_2 database, final int mode) {
        super(database, mode);
    }

    @Override
    public final String b() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite picks the id. Binds 1 to 4 follow the
        // column list order.
        return "INSERT INTO `FreeHighlighter` (`id`,`color`,`name`,`seq`) VALUES (nullif(?, 0),?,?,?)";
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
    }
}
