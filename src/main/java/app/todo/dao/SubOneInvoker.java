/*
 * Wraps a dao, a SubOne, a done flag and a date as a one-argument function that passes them, with
 * the Continuation it receives, to the completeSubOne default implementation and returns its
 * result.
 */
package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.SubOne;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SubOneInvoker implements Function1 {
    public final TodoDaoImpl dao;
    public final SubOne subOne;
    public final boolean done;
    public final long date;

    public SubOneInvoker(TodoDaoImpl dao, SubOne subOne, boolean done, long date) {
        this.dao = dao;
        this.subOne = subOne;
        this.done = done;
        this.date = date;
    }

    @Override
    public final Object invoke(Object obj) {
        // Passing anything but a Continuation throws ClassCastException at this cast.
        Continuation continuation = (Continuation) obj;
        return TodoDao.DefaultImpls.completeSubOne(this.dao, this.subOne, this.done, this.date, continuation);
    }
}
