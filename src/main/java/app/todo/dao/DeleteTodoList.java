/*
 * Deletes a list of rows through the DAO's __deletionAdapterOfSubOne in a single Room transaction
 * and returns the total number of rows deleted.
 */
package app.todo.dao;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteTodoList implements Callable<Integer> {
    public final TodoDaoImpl dao;
    public final List todos;

    public DeleteTodoList(TodoDaoImpl eventInReduceDaoImpl, List list) {
        this.dao = eventInReduceDaoImpl;
        this.todos = list;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        TodoDaoImpl eventInReduceDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = eventInReduceDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            // handleMultiple runs one delete per list element and returns the summed row count; an
            // empty list gives 0.
            Integer valueOf = Integer.valueOf(eventInReduceDaoImpl.__deletionAdapterOfSubOne.handleMultiple(this.todos));
            // If a delete throws, this line is skipped and endTransaction discards the whole
            // batch, so no partial delete is kept.
            roomDatabase.setTransactionSuccessful();
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
