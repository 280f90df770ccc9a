package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.TodoOne;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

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
        // A non-Continuation argument fails this cast with ClassCastException.
        Continuation continuation = (Continuation) obj;
        return TodoDao.DefaultImpls.saveTodoOneWithSubIds(this.dao, this.todoOne, this.list, continuation);
    }
}
