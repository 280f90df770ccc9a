package app.todo.dao;

import w2.t_2;

import java.util.List;
import java.util.concurrent.Callable;

public final class TodoListInsertCallable implements Callable<long[]> {
    public final TodoDao2 db;
    public final List todos;

    public TodoListInsertCallable(TodoDao2 todoDao2, List list) {
        this.db = todoDao2;
        this.todos = list;
    }

    @Override
    public final long[] call() {
        t_2 roomDatabase = this.db.__db;
        roomDatabase.c();
        try {
            // Returns the ids exactly as i reports them; if i throws, p() is skipped and only k()
            // runs.
            long[] rowIds = this.db.__listInsertionAdapter.i(this.todos);
            roomDatabase.p();
            return rowIds;
        } finally {
            roomDatabase.k();
        }
    }
}
