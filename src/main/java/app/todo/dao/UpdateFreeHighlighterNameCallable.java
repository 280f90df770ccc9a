/*
 * Binds a name and an id into the DAO's shared name-update statement and executes it inside a
 * transaction, returning the number of rows changed. Each call acquires the statement from the
 * DAO's holder and hands it back.
 */
package app.todo.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class UpdateFreeHighlighterNameCallable implements Callable {
    public final FreeHighlighterDaoImpl this$0;

    public final String $name;

    public final long $id;

    public UpdateFreeHighlighterNameCallable(FreeHighlighterDaoImpl thisInstance, String name,
            long id) {
        this.this$0 = thisInstance;
        this.$name = name;
        this.$id = id;
    }

    @Override
    public Integer call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.this$0.__updateFreeHighlighterNameStatement.acquire();
        int _argIndex = 1;
        if (this.$name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, this.$name);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, this.$id);
        final RoomDatabase _db = this.this$0.__db;
        _db.beginTransaction();
        try {
            // executeUpdateDelete returns the changed-row count, which is 0 when no row has the
            // id. If it throws, the transaction ends without being marked successful.
            final Integer _result = _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
            return _result;
        } finally {
            _db.endTransaction();
            // Runs after _db.endTransaction() even if the update threw, so _stmt always goes back to the
            // statement holder.
            this.this$0.__updateFreeHighlighterNameStatement.release(_stmt);
        }
    }
}
