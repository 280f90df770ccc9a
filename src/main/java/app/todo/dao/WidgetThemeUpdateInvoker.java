package app.todo.dao;

import p6.l_2;

public final class WidgetThemeUpdateInvoker implements l_2 {
    public final TodoDaoImpl this$0;

    public final long $userId;

    public final long $widgetLocalId;

    public final boolean $delete;

    public final long[] $bindTodoIds;

    /**
     * The constructor takes arguments in the same order as the updateSubOneTime call: userId,
     * bindTodoIds, delete, widgetLocalId.
     */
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
        // An argument that is not a g6.d_2 throws ClassCastException here.
        g6.d_2 continuation = (g6.d_2) obj;
        TodoDaoImpl todoDaoImpl = this.this$0;
        return TodoDaoKt.updateSubOneTime(todoDaoImpl, userId, bindTodoIds, delete, widgetLocalId, continuation);
    }
}
