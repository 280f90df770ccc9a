package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.TodoOne;

import java.util.concurrent.Callable;

public final class InsertTodoOne implements Callable<Long> {
    public final TodoDaoImpl dao;
    public final TodoOne todoOne;

    public InsertTodoOne(TodoDaoImpl eventInReduceDaoImpl, TodoOne todoOne) {
        this.dao = eventInReduceDaoImpl;
        this.todoOne = todoOne;
    }

    @Override // java.util.concurrent.Callable
    public final Long call() {
        TodoDaoImpl eventInReduceDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = eventInReduceDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            // insertAndReturnId performs the insert and gives back the row id SQLite assigned to
            // the new row.
            long insertedId = eventInReduceDaoImpl.__insertionAdapterOfTodoOne.insertAndReturnId(this.todoOne);
            // Commits only after a successful insert; an exception skips this and endTransaction
            // rolls the insert back.
            roomDatabase.setTransactionSuccessful();
            return Long.valueOf(insertedId);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
