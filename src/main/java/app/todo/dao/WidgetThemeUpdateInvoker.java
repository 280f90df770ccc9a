package app.todo.dao;

import kotlin.jvm.functions.Function1;

public final class WidgetThemeUpdateInvoker implements kotlin.jvm.functions.Function1 {
    public final TodoDaoImpl this$0;

    public final long $userId;

    public final long $widgetLocalId;

    public final boolean $delete;

    /**
     * Holds the caller's array reference, not a copy, so later changes to that array are seen when
     * invoke runs.
     */
    public final long[] $bindTodoIds;

    public WidgetThemeUpdateInvoker(TodoDaoImpl thisInstance, long userId, long[] bindTodoIds,
            boolean delete, long widgetLocalId) {
        this.this$0 = thisInstance;
        this.$userId = userId;
        this.$bindTodoIds = bindTodoIds;
        this.$delete = delete;
        this.$widgetLocalId = widgetLocalId;
    }

    public final Object invoke(Object obj) {
        long userId = this.$userId;
        long[] bindTodoIds = this.$bindTodoIds;
        boolean delete = this.$delete;
        long widgetLocalId = this.$widgetLocalId;
        // An argument that is not a kotlin.coroutines.Continuation throws ClassCastException here.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        TodoDaoImpl todoDaoImpl = this.this$0;
        // The argument order userId, bindTodoIds, delete, widgetLocalId follows the constructor,
        // not the field declaration order.
        return TodoDao.DefaultImpls.setSubOnesCompleted(todoDaoImpl, userId, bindTodoIds, delete, widgetLocalId, continuation);
    }
}
