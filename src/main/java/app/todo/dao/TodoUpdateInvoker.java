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
    public final List addedSubs;
    public final TodoDaoImpl db;
    public final List todoOnes;
    public final Todo todo;
    public final List updatedSubs;
    public final List deletedSubs;

    public TodoUpdateInvoker(TodoDaoImpl dao, Todo todo, List todoOnes, List addedSubs, List updatedSubs, List deletedSubs) {
        this.db = dao;
        this.todo = todo;
        this.todoOnes = todoOnes;
        this.addedSubs = addedSubs;
        this.updatedSubs = updatedSubs;
        this.deletedSubs = deletedSubs;
    }

    // The argument is the continuation handed on to the batch save.
    @Override
    public final Object invoke(Object obj) {
        return TodoDao.DefaultImpls.updateTodoWithTodoOnes(db, todo, todoOnes, addedSubs, updatedSubs, deletedSubs, (kotlin.coroutines.Continuation) obj);
    }
}
