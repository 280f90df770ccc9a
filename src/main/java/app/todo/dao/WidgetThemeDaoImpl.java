package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.WidgetTheme;

import f.u_2;
import w2.t_2;
import w2.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the WidgetTheme table.
 */
public final class WidgetThemeDaoImpl implements WidgetThemeDao {
    public final t_2 __db;

    public final WidgetThemeInsertAdapter __insertAdapterOfWidgetTheme;

    public WidgetThemeDaoImpl(final t_2 __db) {
        this.__db = __db;
        // Mode 1 is passed unchanged to the h_2 constructor.
        this.__insertAdapterOfWidgetTheme = new WidgetThemeInsertAdapter(__db, 1);
    }

    @Override
    public Object insert(final WidgetTheme theme, final g6.d_2<? super Long> continuation) {
        return u_2.u(__db, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.c();
                try {
                    // The INSERT uses OR IGNORE, so a row that breaks a constraint is skipped
                    // without throwing.
                    long _result = __insertAdapterOfWidgetTheme.h(theme);
                    __db.p();
                    return _result;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    @Override
    public w2.a0_2 getColors() {
        // There is no ORDER BY, so SQLite decides the row order.
        final String _sql = "SELECT color FROM WidgetTheme";
        final y_2 _statement = y_2.r(0, _sql);
        return __db.e.b(new String[] {"WidgetTheme"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = u_2.D(__db, _statement, false);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // A NULL color is kept as a null entry, so the list length always equals
                        // the row count.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Release waits until collection, so call() can run the same bound statement
                // again.
                _statement.release();
            }
        });
    }
}
