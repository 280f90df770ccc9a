/*
 * Inserts a list of rows with the DAO's __insertionAdapterOfTodoOne in one Room transaction and
 * returns the new row ids as an array.
 */
package app.todo.dao;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertArrayList implements Callable<long[]> {
    public final TodoDaoImpl dao;
    public final List todoOnes;

    public InsertArrayList(TodoDaoImpl eventInReduceDaoImpl, List list) {
        this.dao = eventInReduceDaoImpl;
        this.todoOnes = list;
    }

    @Override // java.util.concurrent.Callable
    public final long[] call() {
        long[] insertedIds;
        TodoDaoImpl eventInReduceDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = eventInReduceDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            // insertAndReturnIdsArray inserts the elements in list order and returns one row id
            // per element, so insertedIds[i] belongs to the element at index i.
            insertedIds = eventInReduceDaoImpl.__insertionAdapterOfTodoOne.insertAndReturnIdsArray(this.todoOnes);
            // Without this call endTransaction would roll back every insert of the batch.
            roomDatabase.setTransactionSuccessful();
            return insertedIds;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
