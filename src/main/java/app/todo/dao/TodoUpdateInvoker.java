package app.todo.dao;

import com.garnetix.app.android.highlighttodo.db.Todo;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Captures every argument of a batch save so the save can run later, when invoke supplies the
 * continuation; that argument must be a kotlin.coroutines.Continuation or the cast throws.
 */
public final class TodoUpdateInvoker implements kotlin.jvm.functions.Function1 {
    public final List alarms;
    public final TodoDaoImpl db;
    public final List subEvents;
    public final Todo todo;
    public final List tags;
    public final List attachments;

    public TodoUpdateInvoker(TodoDaoImpl todoDao2, Todo todo, List subEvents, List alarms, List tags, List attachments) {
        this.db = todoDao2;
        this.todo = todo;
        this.subEvents = subEvents;
        this.alarms = alarms;
        this.tags = tags;
        this.attachments = attachments;
    }

    // The argument is the continuation handed on to the batch save.
    @Override
    public final Object invoke(Object obj) {
        TodoDaoImpl todoDao2 = this.db;
        Todo todo = this.todo;
        List subEvents = this.subEvents;
        List alarms = this.alarms;
        List tags = this.tags;
        List attachments = this.attachments;
        return TodoDao.DefaultImpls.updateTodoWithTodoOnes(todoDao2, todo, subEvents, alarms, tags, attachments, (kotlin.coroutines.Continuation) obj);
    }
}
