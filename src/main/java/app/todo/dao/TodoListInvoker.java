package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class TodoListInvoker implements Function1 {
    public final TodoDaoImpl dao;
    public final Todo todo;
    public final List subEvents;
    public final List events;

    public TodoListInvoker(TodoDaoImpl dao, Todo todo, List subEvents, List events) {
        this.dao = dao;
        this.todo = todo;
        this.subEvents = subEvents;
        this.events = events;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // subEvents goes before events here, matching the constructor's argument order.
        return TodoDao.DefaultImpls.insertTodoWithTodoOnes(this.dao, this.todo, this.subEvents, this.events, continuation);
    }
}
