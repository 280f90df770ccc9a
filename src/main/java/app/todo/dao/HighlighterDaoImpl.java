package app.todo.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.garnetix.app.android.highlighttodo.db.Highlighter;

import androidx.activity.a0_2;
import f.u_2;
import w2.t_2;
import w2.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Read-only DAO for the Highlighter table.
 */
public final class HighlighterDaoImpl implements HighlighterDao {
    public final t_2 __db;

    public HighlighterDaoImpl(final t_2 __db) {
        this.__db = __db;
    }

    @Override
    public Object getAll(final g6.d_2<? super List<Highlighter>> continuation) {
        // Rows group by palette_id. Inside each palette, seq -1 goes last, then rows sort by seq
        // and id. For example, palette 1 seqs -1, 3, 0 come out as 0, 3, -1, all before any
        // palette 2 row.
        final String _sql = "SELECT * FROM Highlighter ORDER BY palette_id, CASE WHEN seq == -1 THEN 1 ELSE 0 END, seq, id";
        final y_2 _statement = y_2.r(0, _sql);
        // Each call gets its own CancellationSignal, so cancelling one read leaves the others
        // running.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return u_2.v(__db, false, _cancellationSignal, new Callable<List<Highlighter>>() {
            @Override
            public List<Highlighter> call() throws Exception {
                final Cursor _cursor = u_2.D(__db, _statement, false);
                try {
                    // SELECT * leaves column order to the table, so all seven columns are looked
                    // up by name.
                    final int _cursorIndexOfId = a0_2.t("id", _cursor);
                    final int _cursorIndexOfPaletteId = a0_2.t("palette_id", _cursor);
                    final int _cursorIndexOfColor = a0_2.t("color", _cursor);
                    final int _cursorIndexOfAlpha = a0_2.t("alpha", _cursor);
                    final int _cursorIndexOfName = a0_2.t("name", _cursor);
                    final int _cursorIndexOfSeq = a0_2.t("seq", _cursor);
                    final int _cursorIndexOfCount = a0_2.t("count", _cursor);
                    final List<Highlighter> _result = new ArrayList<Highlighter>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Highlighter _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpPaletteId;
                        _tmpPaletteId = _cursor.getLong(_cursorIndexOfPaletteId);
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpAlpha;
                        if (_cursor.isNull(_cursorIndexOfAlpha)) {
                            _tmpAlpha = null;
                        } else {
                            _tmpAlpha = _cursor.getString(_cursorIndexOfAlpha);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpSeq;
                        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        _item = new Highlighter(_tmpId,_tmpPaletteId,_tmpColor,_tmpAlpha,_tmpName,_tmpSeq,_tmpCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released in finally right after this single read, unlike the queries that
                    // release in finalize.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
