/*
 * Fills the DAO's shared precompiled statement
 * __updateTodoOneCompletionTimeAdapterOfSetTodoOneCompletionTime with a completion flag and a
 * start and end time and runs it in a Room transaction. The statement is borrowed with acquire and
 * handed back with release after the transaction ends, whether or not the update succeeds.
 */
package app.todo.dao;

import java.util.concurrent.Callable;

/**
 * Runs __updateTodoOneCompletionTimeAdapterOfSetTodoOneCompletionTime with a flag and a time range, and returns the int that
 * statement.executeUpdateDelete() gives.
 */
public final class UpdateCompletedRange implements Callable<Integer> {
    public final TodoDaoImpl dao;
    public final boolean isCompleted;
    public final long timeStart;
    public final long timeEnd;

    public UpdateCompletedRange(TodoDaoImpl eventInReduceDaoImpl, boolean isCompleted, long timeStart, long timeEnd) {
        this.dao = eventInReduceDaoImpl;
        this.isCompleted = isCompleted;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        androidx.room.SharedSQLiteStatement sharedStatement = this.dao.__updateTodoOneCompletionTimeAdapterOfSetTodoOneCompletionTime;
        // acquire lends out the DAO's reusable compiled statement; it must be given back with
        // release, done last in the finally block.
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        // Parameter 1 is the flag converted to an int by the DAO's EntityConverter; the
        // statement's placeholders must expect flag, then timeStart, then timeEnd.
        statement.bindLong(1, this.dao.__entityConverter.fromBooleanToInt(this.isCompleted));
        statement.bindLong(2, this.timeStart);
        statement.bindLong(3, this.timeEnd);
        androidx.room.RoomDatabase roomDatabase = this.dao.__db;
        roomDatabase.beginTransaction();
        try {
            // Returns the number of rows the statement changed, 0 when no row falls in the range.
            Integer valueOf = Integer.valueOf(statement.executeUpdateDelete());
            roomDatabase.setTransactionSuccessful();
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
            // Releasing after endTransaction returns the statement to the DAO even when the update
            // throws.
            sharedStatement.release(statement);
        }
    }
}
