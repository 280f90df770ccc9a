/*
 * Builds an UPDATE on the SubOne table with one placeholder per id, binds the flag and the ids,
 * and runs it inside a Room transaction. The statement is compiled anew on every call because its
 * placeholder count depends on the array length.
 */
package app.todo.dao;

import java.util.concurrent.Callable;

/**
 * Sets is_completed on every SubOne whose id is in ids with a single UPDATE, and returns the int
 * that statement.executeUpdateDelete() gives.
 */
public final class UpdateSubOneCompleted implements Callable<Integer> {
    public final TodoDaoImpl dao;
    public final long[] ids;
    public final boolean isCompleted;

    public UpdateSubOneCompleted(TodoDaoImpl eventInReduceDaoImpl, long[] ids, boolean isCompleted) {
        this.dao = eventInReduceDaoImpl;
        this.ids = ids;
        this.isCompleted = isCompleted;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE SubOne SET is_completed = ? WHERE id IN(");
        long[] idArray = this.ids;
        // Adds one comma-separated placeholder per id; for ids {4, 7} the SQL becomes "UPDATE
        // SubOne SET is_completed = ? WHERE id IN(?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(sb, idArray.length);
        sb.append(")");
        // Compiled per call because the number of placeholders changes with ids.length.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.__db.compileStatement(sb.toString());
        statement.bindLong(1, this.dao.__entityConverter.fromBooleanToInt(this.isCompleted));
        // Index 1 already holds the flag, so ids bind from 2; for {4, 7} that is 2 = 4 and 3 = 7.
        int index = 2;
        for (long id : idArray) {
            statement.bindLong(index, id);
            index++;
        }
        androidx.room.RoomDatabase roomDatabase = this.dao.__db;
        roomDatabase.beginTransaction();
        try {
            // The result counts rows whose id matched; ids absent from the table add nothing, and
            // an empty array leaves the IN list empty and matches no row.
            Integer valueOf = Integer.valueOf(statement.executeUpdateDelete());
            roomDatabase.setTransactionSuccessful();
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
