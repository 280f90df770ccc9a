package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter;

import b3.f_2;
import w2.h_2;
import w2.t_2;

public final class FreeHighlighterDeleteAdapter extends h_2 {
    public FreeHighlighterDeleteAdapter(final t_2 database, final int mode) {
        super(database, mode);
    }

    @Override
    public final String b() {
        // Matches on id alone. An entity whose id is not in the table deletes nothing and counts
        // 0.
        return "DELETE FROM `FreeHighlighter` WHERE `id` = ?";
    }

    @Override
    public final void d(final f_2 statement,
            final Object value) {
        statement.t(1, ((FreeHighlighter) value).getId());
    }
}
