/*
 * Deletes a caller-supplied list of rows through the DAO's __deletionAdapterOfSub inside one Room
 * transaction and yields the number of rows removed. Nothing touches the database until call()
 * runs.
 */
package app.todo.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Passes the list to deletionAdapterOfSub.f, so its elements must be of the type that adapter
 * takes.
 */
public final class DeleteSubOneList implements Callable<Integer> {
    public final TodoDaoImpl dao;
    /**
     * Raw List; its elements must match the entity type of the deletion adapter it is handed to.
     */
    public final List subOnes;

    public DeleteSubOneList(TodoDaoImpl eventInReduceDaoImpl, List list) {
        this.dao = eventInReduceDaoImpl;
        this.subOnes = list;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        TodoDaoImpl eventInReduceDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = eventInReduceDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            // handleMultiple deletes each element in turn and adds up the affected-row counts, so
            // elements that match no row add 0.
            Integer valueOf = Integer.valueOf(eventInReduceDaoImpl.__deletionAdapterOfSub.handleMultiple(this.subOnes));
            // Success is marked only after every delete returns; if one throws, endTransaction
            // rolls back the deletes already done.
            roomDatabase.setTransactionSuccessful();
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
