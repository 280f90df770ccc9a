package app.todo.dao;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * List form of UpdateSubOneCompleted. Every element of ids must be a non-null Long.
 */
public final class UpdateSubOneCompletedList implements Callable<Integer> {
    public final EventInReduceDaoImpl dao;
    public final List ids;
    public final boolean isCompleted;

    public UpdateSubOneCompletedList(EventInReduceDaoImpl eventInReduceDaoImpl, List list, boolean isCompleted) {
        this.dao = eventInReduceDaoImpl;
        this.ids = list;
        this.isCompleted = isCompleted;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE SubOne SET is_completed = ? WHERE id IN(");
        List list = this.ids;
        // The count passed here must equal the list size, one slot per id after the flag in slot
        // 1.
        androidx.activity.a0_2.e(list.size(), sb);
        sb.append(")");
        EventInReduceDaoImpl eventInReduceDaoImpl = this.dao;
        b3.f_2 statement = eventInReduceDaoImpl.database.d(sb.toString());
        statement.t(1, eventInReduceDaoImpl.entityConverter.fromBooleanToInt(this.isCompleted));
        int index = 2;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // A null element throws NullPointerException on unboxing, and a non-Long element
            // throws ClassCastException. Either one throws before c() is reached.
            statement.t(index, ((Long) it.next()).longValue());
            index++;
        }
        w2.t_2 roomDatabase = eventInReduceDaoImpl.database;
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
