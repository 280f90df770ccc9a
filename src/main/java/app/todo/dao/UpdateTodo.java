package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;

import java.util.concurrent.Callable;

public final class UpdateTodo implements Callable<Integer> {
    public final EventInReduceDaoImpl dao;
    public final Todo todo;

    public UpdateTodo(EventInReduceDaoImpl eventInReduceDaoImpl, Todo todo) {
        this.dao = eventInReduceDaoImpl;
        this.todo = todo;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        EventInReduceDaoImpl eventInReduceDaoImpl = this.dao;
        w2.t_2 roomDatabase = eventInReduceDaoImpl.database;
        roomDatabase.c();
        try {
            Integer valueOf = Integer.valueOf(eventInReduceDaoImpl.updateAdapterOfTodo.e(this.todo));
            // Reached only when the update returns normally; k() runs on every path.
            roomDatabase.p();
            return valueOf;
        } finally {
            roomDatabase.k();
        }
    }
}
