package app.todo.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts every element of the list through insertionAdapterOfTodoOne.i and returns the resulting
 * long array.
 */
public final class InsertArrayList implements Callable<long[]> {
    public final EventInReduceDaoImpl dao;
    public final List todoOnes;

    public InsertArrayList(EventInReduceDaoImpl eventInReduceDaoImpl, List list) {
        this.dao = eventInReduceDaoImpl;
        this.todoOnes = list;
    }

    @Override // java.util.concurrent.Callable
    public final long[] call() {
        long[] insertedIds;
        EventInReduceDaoImpl eventInReduceDaoImpl = this.dao;
        w2.t_2 roomDatabase = eventInReduceDaoImpl.database;
        roomDatabase.c();
        try {
            insertedIds = eventInReduceDaoImpl.insertionAdapterOfTodoOne.i(this.todoOnes);
            // Reached only when the whole insert returns normally; k() still runs if it throws.
            roomDatabase.p();
            return insertedIds;
        } finally {
            roomDatabase.k();
        }
    }
}
