/*
 * Sets is_completed on the SubOne rows whose ids are in a List, using one UPDATE with a
 * placeholder per element, executed in a Room transaction. The SQL and compiled statement are
 * rebuilt each call to fit the list size.
 */
package app.todo.dao;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateSubOneCompletedList implements Callable<Integer> {
    public final TodoDaoImpl dao;
    /**
     * Raw List; every element must be a non-null Long, because call() casts each one and unboxes
     * it.
     */
    public final List ids;
    public final boolean isCompleted;

    public UpdateSubOneCompletedList(TodoDaoImpl eventInReduceDaoImpl, List list, boolean isCompleted) {
        this.dao = eventInReduceDaoImpl;
        this.ids = list;
        this.isCompleted = isCompleted;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE SubOne SET is_completed = ? WHERE id IN(");
        List list = this.ids;
        // Placeholder count follows list.size(), e.g. three ids give "IN(?,?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        TodoDaoImpl eventInReduceDaoImpl = this.dao;
        androidx.sqlite.db.SupportSQLiteStatement statement = eventInReduceDaoImpl.__db.compileStatement(sb.toString());
        statement.bindLong(1, eventInReduceDaoImpl.__entityConverter.fromBooleanToInt(this.isCompleted));
        // Position 1 holds the completion flag, so ids are bound from position 2 upward in
        // iteration order.
        int index = 2;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // A non-Long element throws ClassCastException and a null element throws
            // NullPointerException, both before the transaction begins.
            statement.bindLong(index, ((Long) it.next()).longValue());
            index++;
        }
        androidx.room.RoomDatabase roomDatabase = eventInReduceDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            // Yields the number of rows updated; duplicate ids in the list still count each
            // matching row once.
            Integer valueOf = Integer.valueOf(statement.executeUpdateDelete());
            roomDatabase.setTransactionSuccessful();
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
