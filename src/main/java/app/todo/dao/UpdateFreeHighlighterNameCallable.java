package app.todo.dao;

import b3.f_2;
import w2.t_2;

import java.util.concurrent.Callable;

/**
 * call() binds name and id, runs the statement, and returns its Integer result.
 */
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
        final f_2 _stmt = this.this$0.__updateFreeHighlighterNameStatement.a();
        int _argIndex = 1;
        // A null name binds SQL NULL, so the row's name becomes NULL.
        if (this.$name == null) {
            _stmt.R(_argIndex);
        } else {
            _stmt.i(_argIndex, this.$name);
        }
        _argIndex = 2;
        _stmt.t(_argIndex, this.$id);
        final t_2 _db = this.this$0.__db;
        _db.c();
        try {
            final Integer _result = _stmt.k();
            _db.p();
            return _result;
        } finally {
            _db.k();
            // Runs after _db.k() even if the update threw, so _stmt always goes back to the
            // statement holder.
            this.this$0.__updateFreeHighlighterNameStatement.c(_stmt);
        }
    }
}
