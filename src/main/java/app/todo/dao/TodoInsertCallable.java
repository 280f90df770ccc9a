package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;

import w2.t_2;

import java.util.concurrent.Callable;

public final class TodoInsertCallable implements Callable {
    public final TodoDao2 db;
    public final Todo todo;

    public TodoInsertCallable(TodoDao2 todoDao2, Todo todo) {
        this.db = todoDao2;
        this.todo = todo;
    }

    @Override
    public final Object call() {
        t_2 roomDatabase = this.db.__db;
        roomDatabase.c();
        try {
            // The row id is returned only if h completes; otherwise p() is skipped while k() still
            // runs.
            long rowId = this.db.__insertionAdapterOfTodo.h(this.todo);
            roomDatabase.p();
            return Long.valueOf(rowId);
        } finally {
            roomDatabase.k();
        }
    }
}
