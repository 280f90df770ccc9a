package app.todo.dao;

import java.util.concurrent.Callable;

/**
 * Sets is_completed on every SubOne whose id is in ids with a single UPDATE, and returns the int
 * that statement.k() gives.
 */
public final class UpdateSubOneCompleted implements Callable<Integer> {
    public final EventInReduceDaoImpl dao;
    public final long[] ids;
    public final boolean isCompleted;

    public UpdateSubOneCompleted(EventInReduceDaoImpl eventInReduceDaoImpl, long[] ids, boolean isCompleted) {
        this.dao = eventInReduceDaoImpl;
        this.ids = ids;
        this.isCompleted = isCompleted;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE SubOne SET is_completed = ? WHERE id IN(");
        long[] idArray = this.ids;
        // The count passed here must equal ids.length, because exactly one id is bound per slot
        // after the flag.
        androidx.activity.a0_2.e(idArray.length, sb);
        sb.append(")");
        b3.f_2 statement = this.dao.database.d(sb.toString());
        statement.t(1, this.dao.entityConverter.fromBooleanToInt(this.isCompleted));
        // Slot 1 holds the flag, so ids start at slot 2. For example, three ids bind to slots 2, 3
        // and 4.
        int index = 2;
        for (long id : idArray) {
            statement.t(index, id);
            index++;
        }
        w2.t_2 roomDatabase = this.dao.database;
        roomDatabase.c();
        try {
            Integer valueOf = Integer.valueOf(statement.k());
            roomDatabase.p();
            return valueOf;
        } finally {
            roomDatabase.k();
        }
    }
}
