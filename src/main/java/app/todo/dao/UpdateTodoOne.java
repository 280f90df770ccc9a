package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.TodoOne;

import java.util.concurrent.Callable;

public final class UpdateTodoOne implements Callable<Integer> {
    public final EventInReduceDaoImpl dao;
    public final TodoOne todoOne;

    public UpdateTodoOne(EventInReduceDaoImpl eventInReduceDaoImpl, TodoOne todoOne) {
        this.dao = eventInReduceDaoImpl;
        this.todoOne = todoOne;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        EventInReduceDaoImpl eventInReduceDaoImpl = this.dao;
        w2.t_2 roomDatabase = eventInReduceDaoImpl.database;
        roomDatabase.c();
        try {
            Integer valueOf = Integer.valueOf(eventInReduceDaoImpl.updateAdapterOfTodoOne.e(this.todoOne));
            // Reached only when the update returns normally; k() runs on every path.
            roomDatabase.p();
            return valueOf;
        } finally {
            roomDatabase.k();
        }
    }
}
