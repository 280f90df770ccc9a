package app.todo.dao;

import transaction.HighlighterTransactionsKt;
import com.garnetix.app.android.highlighttodo.db.TodoOne;
import g6.Continuation;
import p6.Function1;

import java.util.List;

/**
 * Adapts saveTodoOneCheck to a one-argument function whose argument is the coroutine continuation.
 * The result is returned unchanged.
 */
public final class TodoOneInvoker implements Function1 {
    public final TodoDaoImpl dao;
    public final TodoOne todoOne;
    public final List list;

    public TodoOneInvoker(TodoDaoImpl dao, TodoOne todoOne, List list) {
        this.dao = dao;
        this.todoOne = todoOne;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return HighlighterTransactionsKt.saveTodoOneCheck(this.dao, this.todoOne, this.list, continuation);
    }
}
