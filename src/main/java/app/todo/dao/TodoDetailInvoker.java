package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;
import com.garnetix.app.android.highlighttodo.db.TodoOne;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class TodoDetailInvoker implements Function1 {
    public final TodoDaoImpl dao;
    public final Todo todo;
    public final TodoOne todoOne;
    public final List subs;

    public TodoDetailInvoker(TodoDaoImpl dao, Todo todo, TodoOne todoOne, List subs) {
        this.dao = dao;
        this.todo = todo;
        this.todoOne = todoOne;
        this.subs = subs;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument is cast to Continuation, and other types throw ClassCastException.
        Continuation continuation = (Continuation) obj;
        return TodoDao.DefaultImpls.insertTodoWithTodoOne(this.dao, this.todo, this.todoOne, this.subs, continuation);
    }
}
