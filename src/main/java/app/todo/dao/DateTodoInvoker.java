/*
 * Bundles a dao, an id array and a map into a one-argument function that, given a Kotlin
 * Continuation, calls the saveTodosWithSubs default implementation with them.
 */
package app.todo.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class DateTodoInvoker implements Function1 {
    public final TodoDaoImpl dao;
    public final long[] ids;
    public final Map map;

    public DateTodoInvoker(TodoDaoImpl dao, long[] ids, Map map) {
        this.dao = dao;
        this.ids = ids;
        this.map = map;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Continuation, and any other type fails this cast with
        // ClassCastException.
        Continuation continuation = (Continuation) obj;
        return TodoDao.DefaultImpls.saveTodosWithSubs(this.dao, this.ids, this.map, continuation);
    }
}
