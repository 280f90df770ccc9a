package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;
import com.garnetix.app.android.highlighttodo.db.TodoOne;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class TodoFullInvoker implements Function1 {
    public final TodoDaoImpl dao;
    public final Todo todo;
    public final TodoOne todoOne;
    /**
     * list1 to list3 are passed on by position only, so reordering the constructor arguments
     * silently changes which list the update receives.
     */
    public final List list1;
    public final List list2;
    public final List list3;

    public TodoFullInvoker(TodoDaoImpl dao, Todo todo, TodoOne todoOne, List list1, List list2, List list3) {
        this.dao = dao;
        this.todo = todo;
        this.todoOne = todoOne;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return TodoDao.DefaultImpls.updateTodoOneWithSubs(this.dao, this.todo, this.todoOne, this.list1, this.list2, this.list3, continuation);
    }
}
