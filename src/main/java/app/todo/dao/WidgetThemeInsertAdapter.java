package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.WidgetTheme;

import b3.f_2;
import w2.h_2;
import w2.t_2;

public final class WidgetThemeInsertAdapter extends h_2 {
    public WidgetThemeInsertAdapter(final t_2 database, final int mode) {
        super(database, mode);
    }

    @Override
    public final String b() {
        // OR IGNORE skips a conflicting row silently. nullif turns id 0 into NULL so SQLite picks
        // the id.
        return "INSERT OR IGNORE INTO `WidgetTheme` (`id`,`color`,`seq`,`reg_time`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(final f_2 statement,
            final Object value) {
        final WidgetTheme entity = (WidgetTheme) value;
        statement.t(1, entity.getId());
        if (entity.getName() == null) {
            statement.R(2);
        } else {
            statement.i(2, entity.getName());
        }
        statement.t(3, entity.getSeq());
        // reg_time is filled from getRegTimeL().
        statement.t(4, entity.getRegTimeL());
    }
}
