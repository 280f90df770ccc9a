package app.todo.dao;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class BulkInsertInvoker implements kotlin.jvm.functions.Function1 {
    public final TodoDaoImpl this$0;

    public final List $highlighters;

    public BulkInsertInvoker(TodoDaoImpl thisInstance, List list) {
        this.this$0 = thisInstance;
        this.$highlighters = list;
    }

    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        TodoDaoImpl _this = this.this$0;
        return TodoDao.DefaultImpls.insertEvents(_this, this.$highlighters, continuation);
    }
}
