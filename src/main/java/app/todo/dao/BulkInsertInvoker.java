package app.todo.dao;

import java.util.List;
import p6.l_2;

public final class BulkInsertInvoker implements l_2 {
    public final TodoDaoImpl this$0;

    public final List $highlighters;

    public BulkInsertInvoker(TodoDaoImpl thisInstance, List list) {
        this.this$0 = thisInstance;
        this.$highlighters = list;
    }

    public final Object invoke(Object obj) {
        g6.d_2 continuation = (g6.d_2) obj;
        TodoDaoImpl _this = this.this$0;
        return TodoDaoKt.saveEventSubs(_this, this.$highlighters, continuation);
    }
}
