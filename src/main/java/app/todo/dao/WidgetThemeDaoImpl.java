/*
 * Writes WidgetTheme rows inside a suspend transaction through a reusable insertion adapter. It
 * also exposes the stored colors as LiveData, which the invalidation tracker refreshes when the
 * WidgetTheme table changes. The color query keeps its statement for every re-run and releases it
 * on finalization.
 */
package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.WidgetTheme;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WidgetThemeDaoImpl implements WidgetThemeDao {
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert.
     */
    public final WidgetThemeInsertAdapter __insertAdapterOfWidgetTheme;

    public WidgetThemeDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Mode 1 is passed unchanged to the w2.h_2 constructor.
        this.__insertAdapterOfWidgetTheme = new WidgetThemeInsertAdapter(__db, 1);
    }

    @Override
    public Object insert(final WidgetTheme theme, final kotlin.coroutines.Continuation<? super Long> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns the new row id. Because the adapter uses INSERT OR IGNORE, an
                    // ignored conflicting row yields -1 instead of an error.
                    long _result = __insertAdapterOfWidgetTheme.insertAndReturnId(theme);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Without setTransactionSuccessful, for example after an exception,
                    // endTransaction rolls the insert back.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public androidx.lifecycle.LiveData getColors() {
        final String _sql = "SELECT color FROM WidgetTheme";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"WidgetTheme"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    // The list is presized to the row count, and a NULL color stays null in it, so
                    // the list size always equals the row count.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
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
                // Released only on finalization, since the LiveData may re-run call after each
                // table change.
                _statement.release();
            }
        });
    }
}
