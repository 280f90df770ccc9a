/*
 * Inserts a list through the DAO's __insertionAdapterOfSub in one transaction and returns the new
 * row ids as an array.
 */
package app.todo.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class TodoListInsertCallable implements Callable<long[]> {
    public final TodoDaoImpl db;
    public final List todos;

    public TodoListInsertCallable(TodoDaoImpl todoDao2, List list) {
        this.db = todoDao2;
        this.todos = list;
    }

    @Override
    public final long[] call() {
        RoomDatabase roomDatabase = this.db.__db;
        roomDatabase.beginTransaction();
        try {
            // One transaction covers the whole list, so if any insert throws, endTransaction rolls
            // back the batch.
            long[] rowIds = this.db.__insertionAdapterOfSub.insertAndReturnIdsArray(this.todos);
            roomDatabase.setTransactionSuccessful();
            return rowIds;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
