package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.TodoOne;

import java.util.concurrent.Callable;

public final class InsertTodoOne implements Callable<Long> {
    public final EventInReduceDaoImpl dao;
    public final TodoOne todoOne;

    public InsertTodoOne(EventInReduceDaoImpl eventInReduceDaoImpl, TodoOne todoOne) {
        this.dao = eventInReduceDaoImpl;
        this.todoOne = todoOne;
    }

    @Override // java.util.concurrent.Callable
    public final Long call() {
        EventInReduceDaoImpl eventInReduceDaoImpl = this.dao;
        w2.t_2 roomDatabase = eventInReduceDaoImpl.database;
        roomDatabase.c();
        try {
            long insertedId = eventInReduceDaoImpl.insertionAdapterOfTodoOne.h(this.todoOne);
            // Reached only when the insert returns normally; k() in the finally block runs on
            // every path, including when the insert throws.
            roomDatabase.p();
            return Long.valueOf(insertedId);
        } finally {
            roomDatabase.k();
        }
    }
}
