package app.todo.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.garnetix.app.android.highlighttodo.db.EntityConverter;
import com.garnetix.app.android.highlighttodo.db.Event;
import com.garnetix.app.android.highlighttodo.db.Sub;
import com.garnetix.app.android.highlighttodo.db.SubEvent;
import com.garnetix.app.android.highlighttodo.db.SubOne;
import com.garnetix.app.android.highlighttodo.db.Todo;
import com.garnetix.app.android.highlighttodo.db.TodoOne;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class TodoDaoImpl implements TodoDao {
    /**
     * Converts booleans to the integers stored in is_completed and is_valid, and back. The list
     * queries compare those columns to literal 0 and 1, so the converter's mapping must agree with
     * those literals.
     */
    public final EntityConverter __entityConverter = new EntityConverter();
    /**
     * Database that every adapter, query and transaction here runs against; it also supplies the
     * invalidation tracker behind the LiveData results.
     */
    public final androidx.room.RoomDatabase __db;
    public final InsertTodoAdapter __insertionAdapterOfTodo;
    public final InsertSubAdapter __insertionAdapterOfSub;
    public final androidx.room.EntityInsertionAdapter<TodoOne> __insertionAdapterOfTodoOne;
    /**
     * Inserts SubOne rows, converting is_completed through __entityConverter.
     */
    public final androidx.room.EntityInsertionAdapter<SubOne> __insertionAdapterOfSubOne;
    public final DeleteTodoAdapter __deletionAdapterOfTodo;
    public final DeleteSubAdapter __deletionAdapterOfSub;
    public final androidx.room.EntityDeletionOrUpdateAdapter<TodoOne> __updateAdapterOfTodoOne;
    public final UpdateTodoAdapter __updateAdapterOfTodo;
    public final UpdateSubAdapter __updateAdapterOfSub;
    public final UpdateTodoOneValidAdapter __updateTodoOneValidAdapter;
    public final UpdateTodoOneDateAdapter __updateTodoOneDateAdapter;
    public final SetTodoOneCompletionTime __updateTodoOneCompletionTimeAdapterOfSetTodoOneCompletionTime;
    /**
     * Shared statement for SubOne.is_completed; both updateSubOneCompleted and setSubOneCompleted
     * acquire this one instance.
     */
    public final UpdateSubOneCompletionAdapter __updateSubOneCompletionAdapterOfUpdateSubOneCompletion;
    public final InvalidateTodoOneAdapter __updateTodoOneInvalidAdapterOfInvalidateTodoOne;
    public final SetTodoOneCompletionState __updateTodoOneCompletionStateAdapterOfSetTodoOneCompletionState;

    /**
     * Builds the adapters once against the given database, and every call on this instance then
     * shares them. The field initializer of __entityConverter runs before this body, so it is
     * ready before any adapter can bind.
     */
    public TodoDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTodo = new InsertTodoAdapter(__db, 1);
        this.__insertionAdapterOfSub = new InsertSubAdapter(__db, 1);
        // Binds nine parameters in the column order of the INSERT, with both booleans going
        // through the converter. A null comment goes in as SQL NULL because bindString rejects
        // null.
        this.__insertionAdapterOfTodoOne = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // OR IGNORE makes a conflicting row, such as one whose id already exists, be
                // skipped silently. nullif turns an id of 0 into NULL, so an unsaved entity is not
                // stored under 0.
                return "INSERT OR IGNORE INTO `TodoOne` (`id`,`todo_id`,`date`,`seq`,`is_completed`,`completed_time`,`is_valid`,`reg_time`,`comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
                TodoOne entity = (TodoOne) object;
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTodoId());
                statement.bindLong(3, entity.getDateL());
                statement.bindLong(4, entity.getSeq());
                statement.bindLong(5, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isCompleted()));
                statement.bindLong(6, entity.getCompletedTimeL());
                statement.bindLong(7, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isValid()));
                statement.bindLong(8, entity.getRegTimeL());
                if (entity.getComment() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getComment());
                }
            }
        };
        this.__insertionAdapterOfSubOne = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                return "INSERT OR IGNORE INTO `SubOne` (`id`,`sub_id`,`todo_one_id`,`is_completed`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
                SubOne entity = (SubOne) object;
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getSubId());
                statement.bindLong(3, entity.getTodoOneId());
                statement.bindLong(4, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isCompleted()));
            }
        };
        this.__deletionAdapterOfTodo = new DeleteTodoAdapter(__db, 0);
        this.__deletionAdapterOfSub = new DeleteSubAdapter(__db, 0);
        // Parameters 1 to 9 set every column and parameter 10 picks the row. Both take getId, so
        // the id itself never changes. OR ABORT makes a constraint violation throw and undo this
        // statement's changes.
        this.__updateAdapterOfTodoOne = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                return "UPDATE OR ABORT `TodoOne` SET `id` = ?,`todo_id` = ?,`date` = ?,`seq` = ?,`is_completed` = ?,`completed_time` = ?,`is_valid` = ?,`reg_time` = ?,`comment` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
                TodoOne entity = (TodoOne) object;
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTodoId());
                statement.bindLong(3, entity.getDateL());
                statement.bindLong(4, entity.getSeq());
                statement.bindLong(5, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isCompleted()));
                statement.bindLong(6, entity.getCompletedTimeL());
                statement.bindLong(7, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isValid()));
                statement.bindLong(8, entity.getRegTimeL());
                if (entity.getComment() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getComment());
                }
                // The WHERE id is the same value as parameter 1; passing an entity whose id has no
                // row changes nothing.
                statement.bindLong(10, entity.getId());
            }
        };
        this.__updateAdapterOfTodo = new UpdateTodoAdapter(__db, 0);
        this.__updateAdapterOfSub = new UpdateSubAdapter(__db, 0);
        new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                return "UPDATE OR ABORT `SubOne` SET `id` = ?,`sub_id` = ?,`todo_one_id` = ?,`is_completed` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
                SubOne entity = (SubOne) object;
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getSubId());
                statement.bindLong(3, entity.getTodoOneId());
                statement.bindLong(4, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isCompleted()));
                statement.bindLong(5, entity.getId());
            }
        };
        this.__updateTodoOneValidAdapter = new UpdateTodoOneValidAdapter(__db);
        this.__updateTodoOneDateAdapter = new UpdateTodoOneDateAdapter(__db);
        new SetTodoOneCompletion(__db);
        this.__updateTodoOneCompletionTimeAdapterOfSetTodoOneCompletionTime =
                new SetTodoOneCompletionTime(__db);
        this.__updateSubOneCompletionAdapterOfUpdateSubOneCompletion =
                new UpdateSubOneCompletionAdapter(__db);
        this.__updateTodoOneInvalidAdapterOfInvalidateTodoOne =
                new InvalidateTodoOneAdapter(__db);
        this.__updateTodoOneCompletionStateAdapterOfSetTodoOneCompletionState =
                new SetTodoOneCompletionState(__db);
        new DeleteAllTodosAdapter(__db);
    }

    @Override
    public final Object getStartDates(long todoId, kotlin.coroutines.Continuation<? super List<Long>> continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.date FROM TodoOne WHERE TodoOne.todo_id = ? GROUP BY TodoOne.date ORDER BY TodoOne.date", 1);
        query.bindLong(1, todoId);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = androidx.room.util.DBUtil.query(TodoDaoImpl.this.__db, query, false, null);
                ArrayList<Long> list;
                try {
                    // The list is sized to the cursor's row count, which after GROUP BY equals the
                    // number of distinct dates.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(Long.valueOf(cursor.getLong(0)));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        // false runs the read without a transaction. The signal lets coroutine cancellation abort
        // the running query.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Runs InsertArrayList with the list inside a transaction; the second argument true asks for
     * it.
     */
    @Override
    public final Object insertTodoOnes(List list, kotlin.coroutines.Continuation continuation) {
        InsertArrayList callable = new InsertArrayList(this, list);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object getTodosWithSubs(long[] ids, kotlin.coroutines.Continuation<? super Map<Todo, ? extends List<Sub>>> continuation) {
        StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq FROM Todo LEFT JOIN Sub ON  Sub.todo_id = Todo.id WHERE Todo.id in (");
        int length = ids.length;
        // One placeholder is appended per id so the IN list can be bound. For example, ids {3, 8}
        // give IN (?,?), bound to 3 and then 8.
        androidx.room.util.StringUtil.appendPlaceholders(builder, length);
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(builder.append(")").toString(), length);
        // SQLite parameter indexes start at 1, so the loop binds ids[0] at index 1.
        int argIndex = 1;
        for (long id : ids) {
            query.bindLong(argIndex, id);
            argIndex++;
        }
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = androidx.room.util.DBUtil.query(TodoDaoImpl.this.__db, query, false, null);
                LinkedHashMap<Todo, List<Sub>> map;
                try {
                    // Column indices of the Todo part and of the Sub part (id, name, todo_id, seq)
                    int[][] mapping = {{0, 1, 2, 3}, {4, 6, 5, 7}};
                    map = new LinkedHashMap<>();
                    while (cursor.moveToNext()) {
                        long todoId = cursor.getLong(mapping[0][0]);
                        String subName = null;
                        String name = cursor.isNull(mapping[0][1]) ? null : cursor.getString(mapping[0][1]);
                        String color = cursor.isNull(mapping[0][2]) ? null : cursor.getString(mapping[0][2]);
                        int type = cursor.getInt(mapping[0][3]);
                        Todo todo = new Todo(todoId, name, color, type);
                        List<Sub> list;
                        if (map.containsKey(todo)) {
                            list = map.get(todo);
                        } else {
                            list = new ArrayList<>();
                            map.put(todo, list);
                        }
                        if (cursor.isNull(mapping[1][0]) && cursor.isNull(mapping[1][1]) && cursor.isNull(mapping[1][2])
                                && cursor.isNull(mapping[1][3])) {
                            continue;
                        }
                        long subId = cursor.getLong(mapping[1][0]);
                        // Sub.name may be null, so it is read only when present; subName otherwise
                        // stays null.
                        if (!cursor.isNull(mapping[1][1])) {
                            subName = cursor.getString(mapping[1][1]);
                        }
                        long subTodoId = cursor.getLong(mapping[1][2]);
                        int seq = cursor.getInt(mapping[1][3]);
                        list.add(new Sub(subId, subTodoId, subName, seq));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return map;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    @Override
    public final Object getIncompleteDesc(long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 0 AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date DESC LIMIT ? OFFSET ? * ?", 5);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        // OFFSET is page * page size
        long limit = pageSize;
        query.bindLong(3, limit);
        // With pageSize 20 and page 2 the query runs LIMIT 20 OFFSET 40, returning rows 41 to 60;
        // page 0 starts at the first row.
        query.bindLong(4, page);
        query.bindLong(5, limit);
        CancellationSignal signal = new CancellationSignal();
        EventListQuery4 callable = new EventListQuery4(this, query);
        // true runs the loader inside a transaction, so any further reads it makes see the same
        // data as this query.
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object searchAllAsc(String keyword, long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date ASC LIMIT ? OFFSET ? * ?", 7);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        // The keyword is bound unchanged to both LIKE parameters, so any % or _ wildcard must
        // already be in it. A null keyword makes both LIKE tests NULL, so no row matches.
        if (keyword == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, keyword);
        }
        if (keyword == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, keyword);
        }
        long limit = pageSize;
        // Paging binds as in getIncompleteDesc: LIMIT pageSize, then OFFSET page times pageSize.
        query.bindLong(5, limit);
        query.bindLong(6, page);
        query.bindLong(7, limit);
        CancellationSignal signal = new CancellationSignal();
        EventsLoader callable = new EventsLoader(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object insertTodo(Todo todo, kotlin.coroutines.Continuation continuation) {
        TodoInsertCallable callable = new TodoInsertCallable(this, todo);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Passes the arguments to UpdateCompletedRange inside a transaction. Its constructor takes
     * completed and completedTime before id, unlike this method's parameter order.
     */
    @Override
    public final Object setTodoOneCompleted(long id, boolean completed, long completedTime, kotlin.coroutines.Continuation continuation) {
        UpdateCompletedRange callable = new UpdateCompletedRange(this, completed, completedTime, id);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object searchIncompleteDesc(String keyword, long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 0 AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date DESC, TodoOne.seq LIMIT ? OFFSET ? * ?", 7);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        if (keyword == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, keyword);
        }
        if (keyword == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, keyword);
        }
        long limit = pageSize;
        query.bindLong(5, limit);
        query.bindLong(6, page);
        query.bindLong(7, limit);
        CancellationSignal signal = new CancellationSignal();
        LoadEventItems callable = new LoadEventItems(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object insertTodoWithTodoOne(Todo todo, TodoOne todoOne, List<Sub> subs,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        TodoDetailInvoker transaction = new TodoDetailInvoker(this, todo, todoOne, subs);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    @Override
    public final androidx.lifecycle.LiveData observeDates(long todoId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.date FROM TodoOne WHERE TodoOne.todo_id = ? ORDER BY TodoOne.date", 1);
        query.bindLong(1, todoId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"TodoOne"}, new FreeHighlighterIdsQuery(this, query));
    }

    /**
     * db.setTransactionSuccessful() is reached only when the update call returns without throwing. db.endTransaction() runs either
     * way, including after an OR ABORT failure.
     */
    @Override
    public final Object updateTodoOnes(final List<TodoOne> todoOnes, kotlin.coroutines.Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                androidx.room.RoomDatabase db = dao.__db;
                db.beginTransaction();
                try {
                    // handleMultiple binds and runs the full-row update once per element and
                    // returns the sum of changed rows. An element whose id has no row adds 0, and
                    // an empty list returns 0.
                    int count = dao.__updateAdapterOfTodoOne.handleMultiple(todoOnes);
                    db.setTransactionSuccessful();
                    return count;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    /**
     * Same search as searchAllAsc, but with the newest date first; it has the same null-keyword
     * and paging rules.
     */
    @Override
    public final Object searchAllDesc(String keyword, long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date DESC LIMIT ? OFFSET ? * ?", 7);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        if (keyword == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, keyword);
        }
        if (keyword == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, keyword);
        }
        long limit = pageSize;
        query.bindLong(5, limit);
        query.bindLong(6, page);
        query.bindLong(7, limit);
        CancellationSignal signal = new CancellationSignal();
        EventsWithSubEventsQuery callable = new EventsWithSubEventsQuery(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object getAllAsc(long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date ASC LIMIT ? OFFSET ? * ?", 5);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        long limit = pageSize;
        query.bindLong(3, limit);
        query.bindLong(4, page);
        query.bindLong(5, limit);
        CancellationSignal signal = new CancellationSignal();
        EventListQuery callable = new EventListQuery(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object getCompletedDesc(long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 1 AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date DESC LIMIT ? OFFSET ? * ?", 5);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        long limit = pageSize;
        query.bindLong(3, limit);
        query.bindLong(4, page);
        query.bindLong(5, limit);
        CancellationSignal signal = new CancellationSignal();
        EventsFetcher callable = new EventsFetcher(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object deleteTodo(final Todo todo, kotlin.coroutines.Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                androidx.room.RoomDatabase db = dao.__db;
                db.beginTransaction();
                try {
                    int count = dao.__deletionAdapterOfTodo.handle(todo);
                    db.setTransactionSuccessful();
                    return count;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final Object updateTodoWithTodoOnes(Todo todo, List<TodoOne> todoOnes, List<Sub> subs, List<Sub> subs1,
            List<Sub> subs2, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        TodoUpdateInvoker transaction =
                new TodoUpdateInvoker(this, todo, todoOnes, subs, subs1, subs2);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    /**
     * Runs InsertTodoList with the list inside a write transaction.
     */
    @Override
    public final Object insertSubOnes(List list, kotlin.coroutines.Continuation continuation) {
        InsertTodoList callable = new InsertTodoList(this, list);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object setTodoOneValid(final long id, final boolean valid, kotlin.coroutines.Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                androidx.room.SharedSQLiteStatement adapter = dao.__updateTodoOneValidAdapter;
                androidx.sqlite.db.SupportSQLiteStatement statement = adapter.acquire();
                // Parameter 1 is the converted flag and 2 the id, matching the SET then WHERE
                // order of the shared query.
                statement.bindLong(1, dao.__entityConverter.fromBooleanToInt(valid));
                statement.bindLong(2, id);
                androidx.room.RoomDatabase db = dao.__db;
                db.beginTransaction();
                Integer result;
                try {
                    // If the statement throws, db.setTransactionSuccessful() is skipped, but both calls in the finally
                    // still run.
                    result = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    adapter.release(statement);
                }
                return result;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final Object searchCompletedDesc(String keyword, long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 1 AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date DESC LIMIT ? OFFSET ? * ?", 7);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        if (keyword == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, keyword);
        }
        if (keyword == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, keyword);
        }
        long limit = pageSize;
        query.bindLong(5, limit);
        query.bindLong(6, page);
        query.bindLong(7, limit);
        CancellationSignal signal = new CancellationSignal();
        LoadEventRecords callable = new LoadEventRecords(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object getTodoOnesWithSubOnes(long todoId,
            kotlin.coroutines.Continuation<? super Map<TodoOne, ? extends List<SubOne>>> continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne LEFT JOIN SubOne On SubOne.todo_one_id = TodoOne.id WHERE TodoOne.todo_id = ? ORDER BY TodoOne.date", 1);
        query.bindLong(1, todoId);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                EntityConverter converter = dao.__entityConverter;
                Cursor cursor = androidx.room.util.DBUtil.query(dao.__db, query, false, null);
                LinkedHashMap<TodoOne, List<SubOne>> map;
                try {
                    // Column indices of the TodoOne part and of the SubOne part (id, is_completed, sub_id, todo_one_id)
                    int[][] mapping = {{0, 1, 2, 3, 4, 5, 6, 7, 8}, {9, 12, 10, 11}};
                    map = new LinkedHashMap<>();
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(mapping[0][0]);
                        long oneTodoId = cursor.getLong(mapping[0][1]);
                        long date = cursor.getLong(mapping[0][2]);
                        int seq = cursor.getInt(mapping[0][3]);
                        boolean completed = converter.fromIntToBoolean(cursor.getInt(mapping[0][4]));
                        long completedTime = cursor.getLong(mapping[0][5]);
                        boolean valid = converter.fromIntToBoolean(cursor.getInt(mapping[0][6]));
                        long regTime = cursor.getLong(mapping[0][7]);
                        String comment = cursor.isNull(mapping[0][8]) ? null : cursor.getString(mapping[0][8]);
                        TodoOne todoOne = new TodoOne(id, oneTodoId, date, seq, completed, completedTime, valid, regTime, comment);
                        List<SubOne> list;
                        if (map.containsKey(todoOne)) {
                            list = map.get(todoOne);
                        } else {
                            list = new ArrayList<>();
                            map.put(todoOne, list);
                        }
                        // All SubOne columns are null only when the join found no SubOne; the row
                        // then adds nothing, leaving the list as it was.
                        if (cursor.isNull(mapping[1][0]) && cursor.isNull(mapping[1][1]) && cursor.isNull(mapping[1][2])
                                && cursor.isNull(mapping[1][3])) {
                            continue;
                        }
                        long subOneId = cursor.getLong(mapping[1][0]);
                        boolean subOneCompleted = converter.fromIntToBoolean(cursor.getInt(mapping[1][1]));
                        long subId = cursor.getLong(mapping[1][2]);
                        long todoOneId = cursor.getLong(mapping[1][3]);
                        list.add(new SubOne(subOneId, subId, todoOneId, subOneCompleted));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return map;
            }
        };
        // false runs the read without a transaction; the signal ties the query to coroutine
        // cancellation.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Runs InsertTodoOne with the entity inside a write transaction.
     */
    @Override
    public final Object insertTodoOne(TodoOne todoOne, kotlin.coroutines.Continuation continuation) {
        InsertTodoOne callable = new InsertTodoOne(this, todoOne);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object getCompletedAsc(long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 1 AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date ASC LIMIT ? OFFSET ? * ?", 5);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        long limit = pageSize;
        query.bindLong(3, limit);
        query.bindLong(4, page);
        query.bindLong(5, limit);
        CancellationSignal signal = new CancellationSignal();
        EventListQuery5 callable = new EventListQuery5(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object searchCompletedAsc(String keyword, long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 1 AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date ASC LIMIT ? OFFSET ? * ?", 7);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        if (keyword == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, keyword);
        }
        if (keyword == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, keyword);
        }
        long limit = pageSize;
        query.bindLong(5, limit);
        query.bindLong(6, page);
        query.bindLong(7, limit);
        CancellationSignal signal = new CancellationSignal();
        LoadEventList callable = new LoadEventList(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    @Override
    public final androidx.lifecycle.LiveData observeTodoOneSummaries(long todoId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.date, TodoOne.is_completed AS isCompleted, TodoOne.is_valid AS isValid, Todo.color FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id WHERE TodoOne.todo_id = ? ORDER BY TodoOne.date", 1);
        query.bindLong(1, todoId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"TodoOne", "Todo"}, new ChallengeHistoriesQuery(this, query));
    }

    @Override
    public final kotlinx.coroutines.flow.Flow getCalendarColorsFlow(int sortType, long startDate, long endDate) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.date, Todo.color FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id WHERE TodoOne.id IN (SELECT id FROM TodoOne AS toTable WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND toTable.is_valid = 1 AND toTable.date = TodoOne.date ORDER BY CASE WHEN ? = 2 THEN toTable.reg_time WHEN ? = 4 THEN toTable.completed_time END DESC, CASE WHEN ? = 1 THEN toTable.reg_time WHEN ? = 3 THEN toTable.completed_time WHEN toTable.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 OR ? = 4 THEN toTable.reg_time WHEN ? = 5 THEN toTable.seq END ASC LIMIT 3) GROUP BY TodoOne.id ORDER BY CASE WHEN ? = 2 THEN TodoOne.reg_time WHEN ? = 4 THEN TodoOne.completed_time END DESC, CASE WHEN ? = 1 THEN TodoOne.reg_time WHEN ? = 3 THEN TodoOne.completed_time WHEN TodoOne.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 OR ? = 4 THEN TodoOne.reg_time WHEN ? = 5 THEN TodoOne.seq END ASC", 16);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        // Every remaining parameter is the sort type that picks the ORDER BY branch
        long sort = sortType;
        // With sort 1 the key is reg_time ascending and with 2 it is reg_time descending. Sort 3
        // orders by completed_time ascending and sort 4 by completed_time descending, each with
        // reg_time breaking ties. Sort 5 orders by seq ascending with seq -1 placed last. A CASE
        // with no matching branch gives NULL for every row and orders nothing.
        query.bindLong(3, sort);
        query.bindLong(4, sort);
        query.bindLong(5, sort);
        query.bindLong(6, sort);
        query.bindLong(7, sort);
        query.bindLong(8, sort);
        query.bindLong(9, sort);
        query.bindLong(10, sort);
        query.bindLong(11, sort);
        query.bindLong(12, sort);
        query.bindLong(13, sort);
        query.bindLong(14, sort);
        query.bindLong(15, sort);
        query.bindLong(16, sort);
        String[] tableNames = {"TodoOne", "Todo"};
        ColorsByDateQuery2 callable = new ColorsByDateQuery2(this, query);
        return androidx.room.CoroutinesRoom.createFlow(__db, false, tableNames, callable);
    }

    /**
     * Fills a map of Sub ids to Sub in place. The caller puts the wanted ids as keys, and each id
     * found in the Sub table gets its Sub as value, while ids with no row keep their previous
     * value.
     */
    public final void __fetchRelationshipSubAscomExampleAppAndroidHighlighttodoDbSub(androidx.collection.LongSparseArray<Sub> _map) {
        if (_map.size() == 0) {
            return;
        }
        // More than 999 keys are split into chunks of 999, so no query binds more than 999
        // parameters. For example, 2,100 keys run as 999, 999 and 102. Each chunk is filled by a
        // recursive call and copied back with putAll.
        if (_map.size() > 999) {
            androidx.collection.LongSparseArray<Sub> _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
            int _limit = _map.size();
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), null);
                _tmpIndex++;
                _mapIndex++;
                if (_mapIndex == 999) {
                    __fetchRelationshipSubAscomExampleAppAndroidHighlighttodoDbSub(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                    _mapIndex = 0;
                }
            }
            // The last partial chunk is processed here; when the size is an exact multiple of 999
            // it is empty and skipped.
            if (_mapIndex > 0) {
                __fetchRelationshipSubAscomExampleAppAndroidHighlighttodoDbSub(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `id`,`todo_id`,`name`,`seq` FROM `Sub` WHERE `id` IN (");
        int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The query is acquired with as many arguments as there are keys, matching the
        // placeholders appended above.
        androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (int _i = 0; _i < _map.size(); _i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, false, null);
        try {
            // id is the first selected column; if it is somehow absent, the method returns with
            // the map unchanged.
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpTodoId = _cursor.getLong(1);
                    String _tmpName = _cursor.isNull(2) ? null : _cursor.getString(2);
                    int _tmpSeq = _cursor.getInt(3);
                    _map.put(_tmpKey, new Sub(_tmpId, _tmpTodoId, _tmpName, _tmpSeq));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final Object updateTodoOneWithSubs(Todo todo, TodoOne todoOne, List<Sub> subs, List<Sub> subs1,
            List<Sub> subs2, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        TodoFullInvoker transaction =
                new TodoFullInvoker(this, todo, todoOne, subs, subs1, subs2);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    public final void __fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(
            androidx.collection.LongSparseArray<ArrayList<SubEvent>> _map) {
        if (_map.size() == 0) {
            return;
        }
        if (_map.size() > 999) {
            androidx.collection.LongSparseArray<ArrayList<SubEvent>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
            int _limit = _map.size();
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                _mapIndex++;
                if (_mapIndex == 999) {
                    __fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                    _mapIndex = 0;
                }
            }
            if (_mapIndex > 0) {
                __fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `id`,`sub_id`,`todo_one_id`,`is_completed` FROM `SubOne` WHERE `todo_one_id` IN (");
        int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (int _i = 0; _i < _map.size(); _i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, true, null);
        try {
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "todo_one_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            androidx.collection.LongSparseArray<Sub> _tmpLongSparseArray = new androidx.collection.LongSparseArray<>();
            // The first pass collects each distinct sub_id from column 1 as a key with a null
            // value, the form the Sub loader expects.
            while (_cursor.moveToNext()) {
                _tmpLongSparseArray.put(_cursor.getLong(1), null);
            }
            // Rewinds to before the first row so the second pass sees every row again.
            _cursor.moveToPosition(-1);
            // Loads every referenced Sub in batched queries instead of one query per SubOne.
            __fetchRelationshipSubAscomExampleAppAndroidHighlighttodoDbSub(_tmpLongSparseArray);
            while (_cursor.moveToNext()) {
                ArrayList<SubEvent> _tmpCollection = (ArrayList<SubEvent>) _map.get(_cursor.getLong(_itemKeyIndex), null);
                if (_tmpCollection != null) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpSubId = _cursor.getLong(1);
                    long _tmpTodoOneId = _cursor.getLong(2);
                    int _tmp = _cursor.getInt(3);
                    boolean _tmpIsCompleted = this.__entityConverter.fromIntToBoolean(_tmp);
                    SubOne subOne = new SubOne(_tmpId, _tmpSubId, _tmpTodoOneId, _tmpIsCompleted);
                    // A sub_id with no Sub row stays null, so a SubEvent may carry a null Sub.
                    Sub _tmpRelation = (Sub) _tmpLongSparseArray.get(_cursor.getLong(1), null);
                    _tmpCollection.add(new SubEvent(subOne, _tmpRelation));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final Object insertTodoWithTodoOnes(Todo todo, List<TodoOne> todoOnes, List<Sub> subs,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        TodoListInvoker transaction = new TodoListInvoker(this, todo, todoOnes, subs);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    public final void __fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(androidx.collection.LongSparseArray<Todo> _map) {
        if (_map.size() == 0) {
            return;
        }
        if (_map.size() > 999) {
            androidx.collection.LongSparseArray<Todo> _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
            int _limit = _map.size();
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), null);
                _tmpIndex++;
                _mapIndex++;
                if (_mapIndex == 999) {
                    __fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                    _mapIndex = 0;
                }
            }
            if (_mapIndex > 0) {
                __fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `id`,`name`,`color`,`type` FROM `Todo` WHERE `id` IN (");
        int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (int _i = 0; _i < _map.size(); _i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(0);
                    String _tmpName = _cursor.isNull(1) ? null : _cursor.getString(1);
                    String _tmpColor = _cursor.isNull(2) ? null : _cursor.getString(2);
                    int _tmpType = _cursor.getInt(3);
                    // Columns are read at positions 0 to 3, matching the SELECT order id, name,
                    // color, type; ids with no row keep their old value.
                    _map.put(_tmpKey, new Todo(_tmpId, _tmpName, _tmpColor, _tmpType));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final androidx.lifecycle.LiveData observeCalendarColors(int sortType, long startDate, long endDate) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.date, Todo.color FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id AND TodoOne.date >= ? AND TodoOne.date <= ? WHERE TodoOne.id IN (SELECT id FROM TodoOne AS toTable WHERE toTable.is_valid = 1 AND toTable.date = TodoOne.date ORDER BY CASE WHEN toTable.seq == -1 THEN 1 ELSE 0 END, toTable.seq, toTable.reg_time LIMIT 3) GROUP BY TodoOne.id ORDER BY CASE WHEN ? = 2 THEN TodoOne.reg_time WHEN ? = 4 THEN TodoOne.completed_time END DESC, CASE WHEN ? = 1 THEN TodoOne.reg_time WHEN ? = 3 THEN TodoOne.completed_time WHEN TodoOne.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 OR ? = 4 THEN TodoOne.reg_time WHEN ? = 5 THEN TodoOne.seq END ASC", 9);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        long sort = sortType;
        // Only parameters 3 to 9 take the sort type, seven in all, because the subquery's ordering
        // has no parameters.
        query.bindLong(3, sort);
        query.bindLong(4, sort);
        query.bindLong(5, sort);
        query.bindLong(6, sort);
        query.bindLong(7, sort);
        query.bindLong(8, sort);
        query.bindLong(9, sort);
        return __db.getInvalidationTracker().createLiveData(new String[]{"TodoOne", "Todo"}, new ColorsByDateQuery(this, query));
    }

    /**
     * Runs UpdateSubOneCompleted with the ids and flag inside a write transaction.
     */
    public final Object setSubOneCompletedByIds(long[] ids, boolean completed, kotlin.coroutines.Continuation continuation) {
        UpdateSubOneCompleted callable = new UpdateSubOneCompleted(this, ids, completed);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object insertSubs(List list, kotlin.coroutines.Continuation continuation) {
        TodoListInsertCallable callable = new TodoListInsertCallable(this, list);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Runs UpdateSubOneCompletedList with the list and flag inside a write transaction.
     */
    public final Object setSubOneCompletedByList(List list, boolean completed, kotlin.coroutines.Continuation continuation) {
        UpdateSubOneCompletedList callable = new UpdateSubOneCompletedList(this, list, completed);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Same transaction pattern as updateTodoOnes, using the full-row Sub update. It returns the
     * total rows changed, and if one update throws nothing is committed.
     */
    @Override
    public final Object updateSubs(final List list, kotlin.coroutines.Continuation continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                androidx.room.RoomDatabase db = dao.__db;
                db.beginTransaction();
                try {
                    int count = dao.__updateAdapterOfSub.handleMultiple(list);
                    db.setTransactionSuccessful();
                    return count;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    public final Object updateTodo(Todo todo, kotlin.coroutines.Continuation continuation) {
        UpdateTodo callable = new UpdateTodo(this, todo);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object saveTodosWithSubs(long[] ids, Map<Todo, ? extends List<Sub>> map,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        DateTodoInvoker transaction = new DateTodoInvoker(this, ids, map);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow getDayItemsFlow(long date) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.date, Todo.name, Todo.color, TodoOne.is_completed AS isCompleted, TodoOne.reg_time AS regTime, TodoOne.completed_time AS completedTime, TodoOne.seq AS seq, subOne.id, Sub.name, subOne.is_completed AS isCompleted FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN SubOne On SubOne.todo_one_id = TodoOne.id LEFT JOIN Sub ON  Sub.id = SubOne.sub_id WHERE TodoOne.date = ? AND TodoOne.is_valid = 1", 1);
        query.bindLong(1, date);
        // A write to any of these four tables triggers a new emission.
        String[] tableNames = {"TodoOne", "Todo", "SubOne", "Sub"};
        AppWidgetsQuery callable = new AppWidgetsQuery(this, query);
        return androidx.room.CoroutinesRoom.createFlow(__db, false, tableNames, callable);
    }

    @Override
    public final Object getAllDesc(long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date DESC LIMIT ? OFFSET ? * ?", 5);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        long limit = pageSize;
        query.bindLong(3, limit);
        query.bindLong(4, page);
        query.bindLong(5, limit);
        CancellationSignal signal = new CancellationSignal();
        EventListQuery2 callable = new EventListQuery2(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object setSubOnesCompleted(long todoOneId, long[] subOneIds, boolean completed, long completedTime,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        WidgetThemeUpdateInvoker transaction =
                new WidgetThemeUpdateInvoker(this, todoOneId, subOneIds, completed, completedTime);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    @Override
    public final Object updateTodoOneDate(final long id, final long date, kotlin.coroutines.Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                androidx.room.SharedSQLiteStatement adapter = dao.__updateTodoOneDateAdapter;
                androidx.sqlite.db.SupportSQLiteStatement statement = adapter.acquire();
                statement.bindLong(1, date);
                statement.bindLong(2, id);
                androidx.room.RoomDatabase db = dao.__db;
                db.beginTransaction();
                Integer result;
                try {
                    result = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    // Releasing after endTransaction hands the shared statement back even when the
                    // update threw.
                    adapter.release(statement);
                }
                return result;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    /**
     * Runs UpdateTodoOne with the entity inside a write transaction.
     */
    @Override
    public final Object updateTodoOne(TodoOne todoOne, kotlin.coroutines.Continuation continuation) {
        UpdateTodoOne callable = new UpdateTodoOne(this, todoOne);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Sets SubOne.is_completed for one id and returns the rows changed. It follows the same steps,
     * with the same shared statement, as setSubOneCompleted.
     */
    @Override
    public final Object updateSubOneCompleted(final long id, final boolean completed,
            kotlin.coroutines.Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                androidx.room.SharedSQLiteStatement adapter = dao.__updateSubOneCompletionAdapterOfUpdateSubOneCompletion;
                androidx.sqlite.db.SupportSQLiteStatement statement = adapter.acquire();
                statement.bindLong(1, dao.__entityConverter.fromBooleanToInt(completed));
                statement.bindLong(2, id);
                androidx.room.RoomDatabase db = dao.__db;
                db.beginTransaction();
                Integer result;
                try {
                    result = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    adapter.release(statement);
                }
                return result;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    /**
     * Runs SubOneInvoker in one transaction with the SubOne, the flag and the completion time.
     */
    @Override
    public final Object completeSubOne(SubOne subOne, boolean completed, long completedTime,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        SubOneInvoker transaction = new SubOneInvoker(this, subOne, completed, completedTime);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    /**
     * Runs BulkInsertInvoker in one transaction with the events list.
     */
    @Override
    public final Object insertEvents(List<Event> events, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        BulkInsertInvoker transaction = new BulkInsertInvoker(this, events);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    @Override
    public final Object invalidateTodoOne(final long id, kotlin.coroutines.Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                androidx.room.SharedSQLiteStatement adapter = dao.__updateTodoOneInvalidAdapterOfInvalidateTodoOne;
                androidx.sqlite.db.SupportSQLiteStatement statement = adapter.acquire();
                statement.bindLong(1, id);
                androidx.room.RoomDatabase db = dao.__db;
                db.beginTransaction();
                Integer result;
                try {
                    result = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    adapter.release(statement);
                }
                return result;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final Object updateTodoWithTodoOneAndTodoOnes(Todo todo, TodoOne todoOne, List<TodoOne> todoOnes,
            List<Sub> subs, List<Sub> subs1, List<Sub> subs2, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        TodoAllInvoker transaction =
                new TodoAllInvoker(this, todo, todoOne, todoOnes, subs, subs1, subs2);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow getCalendarItemsFlow(int sortType, long startDate, long endDate) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.date, TodoOne.id, Todo.name, Todo.color, TodoOne.is_completed AS isCompleted, TodoOne.reg_time AS regTime, TodoOne.completed_time AS completedTime, TodoOne.seq AS seq FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id WHERE TodoOne.id IN (SELECT id FROM TodoOne AS toTable WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND toTable.is_valid = 1 AND toTable.date = TodoOne.date ORDER BY CASE WHEN ? = 2 THEN toTable.reg_time WHEN ? = 4 THEN toTable.completed_time END DESC, CASE WHEN ? = 1 THEN toTable.reg_time WHEN ? = 3 THEN toTable.completed_time WHEN toTable.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 OR ? = 4 THEN toTable.reg_time WHEN ? = 5 THEN toTable.seq END ASC LIMIT 3) GROUP BY TodoOne.id ORDER BY CASE WHEN ? = 2 THEN regTime WHEN ? = 4 THEN completedTime END DESC, CASE WHEN ? = 1 THEN regTime WHEN ? = 3 THEN completedTime WHEN TodoOne.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 OR ? = 4 THEN regTime WHEN ? = 5 THEN seq END ASC", 16);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        long sort = sortType;
        query.bindLong(3, sort);
        query.bindLong(4, sort);
        query.bindLong(5, sort);
        query.bindLong(6, sort);
        query.bindLong(7, sort);
        query.bindLong(8, sort);
        query.bindLong(9, sort);
        query.bindLong(10, sort);
        query.bindLong(11, sort);
        query.bindLong(12, sort);
        query.bindLong(13, sort);
        query.bindLong(14, sort);
        query.bindLong(15, sort);
        query.bindLong(16, sort);
        String[] tableNames = {"TodoOne", "Todo"};
        WidgetTodoByDateQuery callable = new WidgetTodoByDateQuery(this, query);
        return androidx.room.CoroutinesRoom.createFlow(__db, false, tableNames, callable);
    }

    @Override
    public final androidx.lifecycle.LiveData observeTodoOnesOfDate(int sortType, long date) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment,Todo.id, Todo.name, Todo.color, Todo.type, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed, Sub.id, Sub.todo_id, Sub.name, Sub.seq FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN SubOne On SubOne.todo_one_id = TodoOne.id LEFT JOIN Sub ON  Sub.id = SubOne.sub_id WHERE TodoOne.date = ? AND TodoOne.is_valid = 1 GROUP BY Todo.id ORDER BY CASE WHEN ? = 2 THEN TodoOne.reg_time WHEN ? = 4 THEN TodoOne.completed_time END DESC, CASE WHEN ? = 1 THEN TodoOne.reg_time WHEN ? = 3 THEN TodoOne.completed_time WHEN TodoOne.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 OR ? = 4 THEN TodoOne.reg_time WHEN ? = 5 THEN TodoOne.seq END ASC", 8);
        query.bindLong(1, date);
        long sort = sortType;
        query.bindLong(2, sort);
        query.bindLong(3, sort);
        query.bindLong(4, sort);
        query.bindLong(5, sort);
        query.bindLong(6, sort);
        query.bindLong(7, sort);
        query.bindLong(8, sort);
        // The LiveData reruns when any of the four joined tables changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Todo", "Sub", "SubOne", "TodoOne"}, new LoadEventRows(this, query));
    }

    @Override
    public final Object getIncompleteAsc(long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 0 AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date ASC LIMIT ? OFFSET ? * ?", 5);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        long limit = pageSize;
        query.bindLong(3, limit);
        query.bindLong(4, page);
        query.bindLong(5, limit);
        CancellationSignal signal = new CancellationSignal();
        EventListQuery3 callable = new EventListQuery3(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    /**
     * Sets SubOne.is_completed for one id through the shared statement and returns the rows
     * changed, 0 when the id is absent.
     */
    @Override
    public final Object setSubOneCompleted(final long id, final boolean completed,
            kotlin.coroutines.Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                androidx.room.SharedSQLiteStatement adapter = dao.__updateSubOneCompletionAdapterOfUpdateSubOneCompletion;
                androidx.sqlite.db.SupportSQLiteStatement statement = adapter.acquire();
                statement.bindLong(1, dao.__entityConverter.fromBooleanToInt(completed));
                statement.bindLong(2, id);
                androidx.room.RoomDatabase db = dao.__db;
                db.beginTransaction();
                Integer result;
                try {
                    result = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    adapter.release(statement);
                }
                return result;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final androidx.lifecycle.LiveData observeCalendarItems(int sortType, long startDate, long endDate) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.date, TodoOne.is_completed AS isCompleted, Todo.name, Todo.color FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id AND TodoOne.date >= ? AND TodoOne.date <= ? WHERE TodoOne.id IN (SELECT id FROM TodoOne AS toTable WHERE toTable.is_valid = 1 AND toTable.date = TodoOne.date ORDER BY CASE WHEN toTable.seq == -1 THEN 1 ELSE 0 END, toTable.seq, toTable.reg_time LIMIT 5) GROUP BY TodoOne.id ORDER BY CASE WHEN ? = 2 THEN TodoOne.reg_time WHEN ? = 4 THEN TodoOne.completed_time END DESC, CASE WHEN ? = 1 THEN TodoOne.reg_time WHEN ? = 3 THEN TodoOne.completed_time WHEN TodoOne.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 OR ? = 4 THEN TodoOne.reg_time WHEN ? = 5 THEN TodoOne.seq END ASC", 9);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        long sort = sortType;
        query.bindLong(3, sort);
        query.bindLong(4, sort);
        query.bindLong(5, sort);
        query.bindLong(6, sort);
        query.bindLong(7, sort);
        query.bindLong(8, sort);
        query.bindLong(9, sort);
        return __db.getInvalidationTracker().createLiveData(new String[]{"TodoOne", "Todo"}, new CalendarEventsByDateQuery(this, query));
    }

    @Override
    public final Object saveTodoOneWithSubIds(TodoOne todoOne, List<Long> subIds,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        TodoOneInvoker transaction = new TodoOneInvoker(this, todoOne, subIds);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    /**
     * Runs WidgetThemeLongUpdateInvoker in one transaction with a single SubOne id, the flag and
     * the time.
     */
    @Override
    public final Object setSubOneCompletedById(long todoOneId, long subOneId, boolean completed, long completedTime,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        WidgetThemeLongUpdateInvoker transaction =
                new WidgetThemeLongUpdateInvoker(this, todoOneId, subOneId, completed, completedTime);
        return androidx.room.RoomDatabaseKt.withTransaction(__db, transaction, continuation);
    }

    @Override
    public final Object searchIncompleteAsc(String keyword, long startDate, long endDate, int pageSize, int page,
            kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 0 AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date ASC, TodoOne.seq LIMIT ? OFFSET ? * ?", 7);
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        if (keyword == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, keyword);
        }
        if (keyword == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, keyword);
        }
        long limit = pageSize;
        query.bindLong(5, limit);
        query.bindLong(6, page);
        query.bindLong(7, limit);
        CancellationSignal signal = new CancellationSignal();
        EventsWithTodoQuery callable = new EventsWithTodoQuery(this, query);
        return androidx.room.CoroutinesRoom.execute(__db, true, signal, callable, continuation);
    }

    /**
     * Passes completed, completedTime and then id to UpdateSubOneRange, the same order
     * setTodoOneCompleted uses for its callable.
     */
    @Override
    public final Object setTodoOneCompletedState(long id, boolean completed, long completedTime,
            kotlin.coroutines.Continuation continuation) {
        UpdateSubOneRange callable = new UpdateSubOneRange(this, completed, completedTime, id);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Runs DeleteSubOneList with the list inside a write transaction.
     */
    @Override
    public final Object deleteSubs(List list, kotlin.coroutines.Continuation continuation) {
        DeleteSubOneList callable = new DeleteSubOneList(this, list);
        return androidx.room.CoroutinesRoom.execute(__db, true, callable, continuation);
    }
}
