package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class TodoInsertCallable implements Callable {
    public final TodoDaoImpl db;
    public final Todo todo;

    public TodoInsertCallable(TodoDaoImpl todoDao2, Todo todo) {
        this.db = todoDao2;
        this.todo = todo;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.db.__db;
        roomDatabase.beginTransaction();
        try {
            // If the insert throws, the success mark is skipped and endTransaction rolls back.
            long rowId = this.db.__insertionAdapterOfTodo.insertAndReturnId(this.todo);
            roomDatabase.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
