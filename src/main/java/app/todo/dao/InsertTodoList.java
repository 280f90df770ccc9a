package app.todo.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Passes the list to insertionAdapterOfSubOne.i, so its elements must be of the type that adapter
 * takes.
 */
public final class InsertTodoList implements Callable<long[]> {
    public final EventInReduceDaoImpl dao;
    public final List todos;

    public InsertTodoList(EventInReduceDaoImpl eventInReduceDaoImpl, ArrayList arrayList) {
        this.dao = eventInReduceDaoImpl;
        this.todos = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final long[] call() {
        long[] insertedIds;
        EventInReduceDaoImpl eventInReduceDaoImpl = this.dao;
        w2.t_2 roomDatabase = eventInReduceDaoImpl.database;
        roomDatabase.c();
        try {
            insertedIds = eventInReduceDaoImpl.insertionAdapterOfSubOne.i(this.todos);
            // Reached only when the insert returns normally; k() runs on every path.
            roomDatabase.p();
            return insertedIds;
        } finally {
            roomDatabase.k();
        }
    }
}
