package app.todo.dao;

import w2.c0_2;
import w2.t_2;

public final class FreeHighlighterUpdateNameStatement extends c0_2 {
    public FreeHighlighterUpdateNameStatement(final t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Slot 1 takes the name and slot 2 the id. The callable binds them in that order.
        final String _query = "UPDATE FreeHighlighter SET name = ? WHERE id = ?";
        return _query;
    }
}
