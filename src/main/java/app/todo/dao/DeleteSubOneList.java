package app.todo.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Passes the list to deletionAdapterOfTodo.f, so its elements must be of the type that adapter
 * takes.
 */
public final class DeleteSubOneList implements Callable<Integer> {
    public final EventInReduceDaoImpl dao;
    public final List subOnes;

    public DeleteSubOneList(EventInReduceDaoImpl eventInReduceDaoImpl, List list) {
        this.dao = eventInReduceDaoImpl;
        this.subOnes = list;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        EventInReduceDaoImpl eventInReduceDaoImpl = this.dao;
        w2.t_2 roomDatabase = eventInReduceDaoImpl.database;
        roomDatabase.c();
        try {
            Integer valueOf = Integer.valueOf(eventInReduceDaoImpl.deletionAdapterOfTodo.f(this.subOnes));
            // Reached only when the delete returns normally; k() runs on every path.
            roomDatabase.p();
            return valueOf;
        } finally {
            roomDatabase.k();
        }
    }
}
