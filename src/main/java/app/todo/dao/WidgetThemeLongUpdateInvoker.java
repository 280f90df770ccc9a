package app.todo.dao;

import kotlin.jvm.functions.Function1;

public final class WidgetThemeLongUpdateInvoker implements kotlin.jvm.functions.Function1 {
    public final TodoDaoImpl this$0;

    public final long $userId;

    public final long $widgetLocalId;

    public final boolean $delete;

    public final long $todoLocalId;

    public WidgetThemeLongUpdateInvoker(TodoDaoImpl thisInstance, long userId, long widgetLocalId,
            boolean delete, long todoLocalId) {
        this.this$0 = thisInstance;
        this.$userId = userId;
        this.$widgetLocalId = widgetLocalId;
        this.$delete = delete;
        this.$todoLocalId = todoLocalId;
    }

    public final Object invoke(Object obj) {
        long userId = this.$userId;
        long widgetLocalId = this.$widgetLocalId;
        boolean delete = this.$delete;
        long todoLocalId = this.$todoLocalId;
        // An argument that is not a kotlin.coroutines.Continuation throws ClassCastException here.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        TodoDaoImpl todoDaoImpl = this.this$0;
        return TodoDao.DefaultImpls.setSubOneCompletedById(todoDaoImpl, userId, widgetLocalId, delete, todoLocalId, continuation);
    }
}
