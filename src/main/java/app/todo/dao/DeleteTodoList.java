package app.todo.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Passes the list to deletionAdapterOfSubOne.f and returns its int result, boxed.
 */
public final class DeleteTodoList implements Callable<Integer> {
    public final EventInReduceDaoImpl dao;
    public final List todos;

    public DeleteTodoList(EventInReduceDaoImpl eventInReduceDaoImpl, List list) {
        this.dao = eventInReduceDaoImpl;
        this.todos = list;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        EventInReduceDaoImpl eventInReduceDaoImpl = this.dao;
        w2.t_2 roomDatabase = eventInReduceDaoImpl.database;
        roomDatabase.c();
        try {
            Integer valueOf = Integer.valueOf(eventInReduceDaoImpl.deletionAdapterOfSubOne.f(this.todos));
            // Reached only when the delete returns normally; k() runs on every path.
            roomDatabase.p();
            return valueOf;
        } finally {
            roomDatabase.k();
        }
    }
}
