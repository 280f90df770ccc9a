package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.TodoOne;

import java.util.concurrent.Callable;

public final class UpdateTodoOne implements Callable<Integer> {
    public final TodoDaoImpl dao;
    public final TodoOne todoOne;

    public UpdateTodoOne(TodoDaoImpl eventInReduceDaoImpl, TodoOne todoOne) {
        this.dao = eventInReduceDaoImpl;
        this.todoOne = todoOne;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        TodoDaoImpl eventInReduceDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = eventInReduceDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            Integer valueOf = Integer.valueOf(eventInReduceDaoImpl.__updateAdapterOfTodoOne.handle(this.todoOne));
            // Only a successful update reaches this line; otherwise endTransaction discards the
            // change.
            roomDatabase.setTransactionSuccessful();
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
