package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;

import java.util.concurrent.Callable;

public final class UpdateTodo implements Callable<Integer> {
    public final TodoDaoImpl dao;
    public final Todo todo;

    public UpdateTodo(TodoDaoImpl eventInReduceDaoImpl, Todo todo) {
        this.dao = eventInReduceDaoImpl;
        this.todo = todo;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        TodoDaoImpl eventInReduceDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = eventInReduceDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            Integer valueOf = Integer.valueOf(eventInReduceDaoImpl.__updateAdapterOfTodo.handle(this.todo));
            // Commits only after handle returns; an exception leaves the update rolled back by
            // endTransaction.
            roomDatabase.setTransactionSuccessful();
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
