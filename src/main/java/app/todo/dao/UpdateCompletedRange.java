package app.todo.dao;

import java.util.concurrent.Callable;

/**
 * Runs preparedStatementOfResetSubs with a flag and a time range, and returns the int that
 * statement.k() gives.
 */
public final class UpdateCompletedRange implements Callable<Integer> {
    public final EventInReduceDaoImpl dao;
    public final boolean isCompleted;
    public final long timeStart;
    public final long timeEnd;

    public UpdateCompletedRange(EventInReduceDaoImpl eventInReduceDaoImpl, boolean isCompleted, long timeStart, long timeEnd) {
        this.dao = eventInReduceDaoImpl;
        this.isCompleted = isCompleted;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        w2.c0_2 sharedStatement = this.dao.preparedStatementOfResetSubs;
        b3.f_2 statement = sharedStatement.a();
        // Bind order is fixed: slot 1 is the flag, slot 2 is timeStart, slot 3 is timeEnd.
        statement.t(1, this.dao.entityConverter.fromBooleanToInt(this.isCompleted));
        statement.t(2, this.timeStart);
        statement.t(3, this.timeEnd);
        w2.t_2 roomDatabase = this.dao.database;
        roomDatabase.c();
        try {
            Integer valueOf = Integer.valueOf(statement.k());
            roomDatabase.p();
            return valueOf;
        } finally {
            roomDatabase.k();
            // Placed in finally, after k(), so the statement is handed back on every path,
            // including when the update throws.
            sharedStatement.c(statement);
        }
    }
}
