/*
 * Inserts a list of rows with the DAO's __insertionAdapterOfSubOne, all in one Room transaction,
 * and returns the row id of each inserted element.
 */
package app.todo.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertTodoList implements Callable<long[]> {
    public final TodoDaoImpl dao;
    public final List todos;

    public InsertTodoList(TodoDaoImpl eventInReduceDaoImpl, List arrayList) {
        this.dao = eventInReduceDaoImpl;
        this.todos = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final long[] call() {
        long[] insertedIds;
        TodoDaoImpl eventInReduceDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = eventInReduceDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            insertedIds = eventInReduceDaoImpl.__insertionAdapterOfSubOne.insertAndReturnIdsArray(this.todos);
            // Reached only if every insert succeeded; a failure skips it, so endTransaction rolls
            // back the whole list.
            roomDatabase.setTransactionSuccessful();
            return insertedIds;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
