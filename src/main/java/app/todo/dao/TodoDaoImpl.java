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
    public final EntityConverter __entityConverter = new EntityConverter();
    public final w2.t_2 __db;
    public final InsertTodoAdapter __insertionAdapterOfTodo;
    public final InsertSubAdapter __insertionAdapterOfSub;
    public final w2.h_2 __insertionAdapterOfTodoOne;
    public final w2.h_2 __insertionAdapterOfSubOne;
    public final DeleteTodoAdapter __deletionAdapterOfTodo;
    public final DeleteSubAdapter __deletionAdapterOfSub;
    public final w2.h_2 __updateAdapterOfTodoOne;
    public final UpdateTodoAdapter __updateAdapterOfTodo;
    public final UpdateSubAdapter __updateAdapterOfSub;
    public final UpdateTodoOneValidAdapter __updateTodoOneValidAdapter;
    public final UpdateTodoOneDateAdapter __updateTodoOneDateAdapter;
    public final SetTodoOneCompletionTime __updateTodoOneCompletionTimeAdapterOfSetTodoOneCompletionTime;
    public final UpdateSubOneCompletionAdapter __updateSubOneCompletionAdapterOfUpdateSubOneCompletion;
    public final InvalidateTodoOneAdapter __updateTodoOneInvalidAdapterOfInvalidateTodoOne;
    public final SetTodoOneCompletionState __updateTodoOneCompletionStateAdapterOfSetTodoOneCompletionState;

    public TodoDaoImpl(w2.t_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfTodo = new InsertTodoAdapter(__db, 1);
        this.__insertionAdapterOfSub = new InsertSubAdapter(__db, 1);
        // Bind positions 1 to 9 follow the column list of the INSERT below. A new column needs a
        // new position in both places.
        this.__insertionAdapterOfTodoOne = new w2.h_2(__db, 1) {
            @Override
            public final String b() {
                return "INSERT OR IGNORE INTO `TodoOne` (`id`,`todo_id`,`date`,`seq`,`is_completed`,`completed_time`,`is_valid`,`reg_time`,`comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(b3.f_2 statement, Object object) {
                TodoOne entity = (TodoOne) object;
                statement.t(1, entity.getId());
                statement.t(2, entity.getTodoId());
                statement.t(3, entity.getDateL());
                statement.t(4, entity.getSeq());
                // Booleans are stored as the integers the converter returns, and the read paths
                // turn them back with fromIntToBoolean.
                statement.t(5, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isCompleted()));
                statement.t(6, entity.getCompletedTimeL());
                statement.t(7, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isValid()));
                statement.t(8, entity.getRegTimeL());
                if (entity.getComment() == null) {
                    statement.R(9);
                } else {
                    statement.i(9, entity.getComment());
                }
            }
        };
        this.__insertionAdapterOfSubOne = new w2.h_2(__db, 1) {
            @Override
            public final String b() {
                return "INSERT OR IGNORE INTO `SubOne` (`id`,`sub_id`,`todo_one_id`,`is_completed`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void d(b3.f_2 statement, Object object) {
                SubOne entity = (SubOne) object;
                statement.t(1, entity.getId());
                statement.t(2, entity.getSubId());
                statement.t(3, entity.getTodoOneId());
                statement.t(4, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isCompleted()));
            }
        };
        this.__deletionAdapterOfTodo = new DeleteTodoAdapter(__db, 0);
        this.__deletionAdapterOfSub = new DeleteSubAdapter(__db, 0);
        // Position 10 repeats the id for the WHERE clause. The row keeps its id while every other
        // column is overwritten from the entity.
        this.__updateAdapterOfTodoOne = new w2.h_2(__db, 0) {
            @Override
            public final String b() {
                // OR ABORT: a constraint failure undoes this statement's change and raises an
                // error instead of skipping the row.
                return "UPDATE OR ABORT `TodoOne` SET `id` = ?,`todo_id` = ?,`date` = ?,`seq` = ?,`is_completed` = ?,`completed_time` = ?,`is_valid` = ?,`reg_time` = ?,`comment` = ? WHERE `id` = ?";
            }

            @Override
            public final void d(b3.f_2 statement, Object object) {
                TodoOne entity = (TodoOne) object;
                statement.t(1, entity.getId());
                statement.t(2, entity.getTodoId());
                statement.t(3, entity.getDateL());
                statement.t(4, entity.getSeq());
                statement.t(5, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isCompleted()));
                statement.t(6, entity.getCompletedTimeL());
                statement.t(7, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isValid()));
                statement.t(8, entity.getRegTimeL());
                if (entity.getComment() == null) {
                    statement.R(9);
                } else {
                    statement.i(9, entity.getComment());
                }
                statement.t(10, entity.getId());
            }
        };
        this.__updateAdapterOfTodo = new UpdateTodoAdapter(__db, 0);
        this.__updateAdapterOfSub = new UpdateSubAdapter(__db, 0);
        new w2.h_2(__db, 0) {
            @Override
            public final String b() {
                return "UPDATE OR ABORT `SubOne` SET `id` = ?,`sub_id` = ?,`todo_one_id` = ?,`is_completed` = ? WHERE `id` = ?";
            }

            @Override
            public final void d(b3.f_2 statement, Object object) {
                SubOne entity = (SubOne) object;
                statement.t(1, entity.getId());
                statement.t(2, entity.getSubId());
                statement.t(3, entity.getTodoOneId());
                statement.t(4, TodoDaoImpl.this.__entityConverter.fromBooleanToInt(entity.isCompleted()));
                statement.t(5, entity.getId());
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
    public final Object getStartDates(long todoId, g6.d_2<? super List<Long>> continuation) {
        final w2.y_2 query = w2.y_2.r(1,
                "SELECT TodoOne.date FROM TodoOne WHERE TodoOne.todo_id = ? GROUP BY TodoOne.todo_id ORDER BY TodoOne.date");
        query.t(1, todoId);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = f.u_2.D(TodoDaoImpl.this.__db, query, false);
                ArrayList<Long> list;
                try {
                    // The cursor count sizes the list once. The finally closes the cursor and
                    // releases the query even if a read throws.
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
        return f.u_2.v(this.__db, false, signal, callable, continuation);
    }

    @Override
    public final Object insertTodoOnes(List list, i6.c_2 continuation) {
        InsertTodoOnesCallable callable = new InsertTodoOnesCallable(this, list);
        return f.u_2.u(__db, callable, continuation);
    }

    @Override
    public final Object getTodosWithSubs(long[] ids, g6.d_2<? super Map<Todo, ? extends List<Sub>>> continuation) {
        StringBuilder builder = c0.a_2.d("SELECT Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq FROM Todo LEFT JOIN Sub ON  Sub.todo_id = Todo.id WHERE Todo.id in (");
        int length = ids.length;
        androidx.activity.a0_2.e(length, builder);
        // The query is built for ids.length parameters, and the ids are bound at positions 1 to
        // length in array order.
        final w2.y_2 query = w2.y_2.r(length, builder.append(")").toString());
        int argIndex = 1;
        for (long id : ids) {
            query.t(argIndex, id);
            argIndex++;
        }
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = f.u_2.D(TodoDaoImpl.this.__db, query, false);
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
        return f.u_2.v(this.__db, false, signal, callable, continuation);
    }

    @Override
    public final Object getIncompleteDesc(long startDate, long endDate, int pageSize, int page,
            TodoOneListContinuation continuation) {
        w2.y_2 query = w2.y_2.r(5,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 0 AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date DESC LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        // OFFSET is page * page size
        long limit = pageSize;
        query.t(3, limit);
        query.t(4, page);
        query.t(5, limit);
        CancellationSignal signal = new CancellationSignal();
        IncompleteDescQueryCallable callable = new IncompleteDescQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object searchAllAsc(String keyword, long startDate, long endDate, int pageSize, int page,
            TodoOneSearchContinuation continuation) {
        w2.y_2 query = w2.y_2.r(7,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date ASC LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        // The keyword is the whole LIKE pattern, with no wildcards added here. A null keyword
        // makes both LIKE tests NULL, so no row matches.
        if (keyword == null) {
            query.R(3);
        } else {
            query.i(3, keyword);
        }
        if (keyword == null) {
            query.R(4);
        } else {
            query.i(4, keyword);
        }
        // Positions 5 to 7 are limit, page, limit. For example, page 2 with pageSize 10 skips 20
        // rows.
        long limit = pageSize;
        query.t(5, limit);
        query.t(6, page);
        query.t(7, limit);
        CancellationSignal signal = new CancellationSignal();
        SearchAllAscQueryCallable callable = new SearchAllAscQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object insertTodo(Todo todo, i6.c_2 continuation) {
        InsertTodoCallable callable = new InsertTodoCallable(this, todo);
        return f.u_2.u(__db, callable, continuation);
    }

    @Override
    public final Object setTodoOneCompleted(long id, boolean completed, long completedTime, i6.c_2 continuation) {
        SetTodoOneCompletedCallable callable = new SetTodoOneCompletedCallable(this, completed, completedTime, id);
        return f.u_2.u(__db, callable, continuation);
    }

    @Override
    public final Object searchIncompleteDesc(String keyword, long startDate, long endDate, int pageSize, int page,
            TodoOneSearchContinuation continuation) {
        w2.y_2 query = w2.y_2.r(7,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 0 AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date DESC, TodoOne.seq LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        if (keyword == null) {
            query.R(3);
        } else {
            query.i(3, keyword);
        }
        if (keyword == null) {
            query.R(4);
        } else {
            query.i(4, keyword);
        }
        long limit = pageSize;
        query.t(5, limit);
        query.t(6, page);
        query.t(7, limit);
        CancellationSignal signal = new CancellationSignal();
        SearchIncompleteDescQueryCallable callable = new SearchIncompleteDescQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object insertTodoWithTodoOne(Todo todo, TodoOne todoOne, List<Sub> subs,
            g6.d_2<? super d6.i_2> continuation) {
        InsertTodoWithTodoOneTransaction transaction = new InsertTodoWithTodoOneTransaction(this, todo, todoOne, subs);
        return w2.w_2.b(__db, transaction, continuation);
    }

    @Override
    public final w2.a0_2 observeDates(long todoId) {
        w2.y_2 query = w2.y_2.r(1, "SELECT TodoOne.date FROM TodoOne WHERE TodoOne.todo_id = ? ORDER BY TodoOne.date");
        query.t(1, todoId);
        return __db.e.b(new String[]{"TodoOne"}, new TodoOneDatesCallable(this, query));
    }

    /**
     * db.p() is reached only when the update call returns without throwing. db.k() runs either
     * way, including after an OR ABORT failure.
     */
    @Override
    public final Object updateTodoOnes(final List<TodoOne> todoOnes, g6.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                w2.t_2 db = dao.__db;
                db.c();
                try {
                    int count = dao.__updateAdapterOfTodoOne.f(todoOnes);
                    db.p();
                    return count;
                } finally {
                    db.k();
                }
            }
        };
        return f.u_2.u(this.__db, callable, continuation);
    }

    @Override
    public final Object searchAllDesc(String keyword, long startDate, long endDate, int pageSize, int page,
            TodoOneSearchContinuation continuation) {
        w2.y_2 query = w2.y_2.r(7,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date DESC LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        if (keyword == null) {
            query.R(3);
        } else {
            query.i(3, keyword);
        }
        if (keyword == null) {
            query.R(4);
        } else {
            query.i(4, keyword);
        }
        long limit = pageSize;
        query.t(5, limit);
        query.t(6, page);
        query.t(7, limit);
        CancellationSignal signal = new CancellationSignal();
        SearchAllDescQueryCallable callable = new SearchAllDescQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object getAllAsc(long startDate, long endDate, int pageSize, int page,
            TodoOneListContinuation continuation) {
        w2.y_2 query = w2.y_2.r(5,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date ASC LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        long limit = pageSize;
        query.t(3, limit);
        query.t(4, page);
        query.t(5, limit);
        CancellationSignal signal = new CancellationSignal();
        AllAscQueryCallable callable = new AllAscQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object getCompletedDesc(long startDate, long endDate, int pageSize, int page,
            TodoOneListContinuation continuation) {
        w2.y_2 query = w2.y_2.r(5,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 1 AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date DESC LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        long limit = pageSize;
        query.t(3, limit);
        query.t(4, page);
        query.t(5, limit);
        CancellationSignal signal = new CancellationSignal();
        CompletedDescQueryCallable callable = new CompletedDescQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object deleteTodo(final Todo todo, g6.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                w2.t_2 db = dao.__db;
                db.c();
                try {
                    int count = dao.__deletionAdapterOfTodo.e(todo);
                    db.p();
                    return count;
                } finally {
                    db.k();
                }
            }
        };
        return f.u_2.u(this.__db, callable, continuation);
    }

    @Override
    public final Object updateTodoWithTodoOnes(Todo todo, List<TodoOne> todoOnes, List<Sub> subs, List<Sub> subs1,
            List<Sub> subs2, g6.d_2<? super d6.i_2> continuation) {
        UpdateTodoWithTodoOnesTransaction transaction =
                new UpdateTodoWithTodoOnesTransaction(this, todo, todoOnes, subs, subs1, subs2);
        return w2.w_2.b(__db, transaction, continuation);
    }

    @Override
    public final Object insertSubOnes(List list, i6.c_2 continuation) {
        InsertSubOnesCallable callable = new InsertSubOnesCallable(this, list);
        return f.u_2.u(__db, callable, continuation);
    }

    /**
     * Binds follow the adapter's SQL: the converted flag at 1 for is_valid, the id at 2.
     */
    @Override
    public final Object setTodoOneValid(final long id, final boolean valid, g6.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                w2.c0_2 adapter = dao.__updateTodoOneValidAdapter;
                b3.f_2 statement = adapter.a();
                statement.t(1, dao.__entityConverter.fromBooleanToInt(valid));
                statement.t(2, id);
                w2.t_2 db = dao.__db;
                db.c();
                Integer result;
                try {
                    // If the statement throws, db.p() is skipped, but both calls in the finally
                    // still run.
                    result = statement.k();
                    db.p();
                } finally {
                    db.k();
                    adapter.c(statement);
                }
                return result;
            }
        };
        return f.u_2.u(this.__db, callable, continuation);
    }

    @Override
    public final Object searchCompletedDesc(String keyword, long startDate, long endDate, int pageSize, int page,
            TodoOneSearchContinuation continuation) {
        w2.y_2 query = w2.y_2.r(7,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 1 AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date DESC LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        if (keyword == null) {
            query.R(3);
        } else {
            query.i(3, keyword);
        }
        if (keyword == null) {
            query.R(4);
        } else {
            query.i(4, keyword);
        }
        long limit = pageSize;
        query.t(5, limit);
        query.t(6, page);
        query.t(7, limit);
        CancellationSignal signal = new CancellationSignal();
        SearchCompletedDescQueryCallable callable = new SearchCompletedDescQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object getTodoOnesWithSubOnes(long todoId,
            g6.d_2<? super Map<TodoOne, ? extends List<SubOne>>> continuation) {
        final w2.y_2 query = w2.y_2.r(1,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne LEFT JOIN SubOne On SubOne.todo_one_id = TodoOne.id WHERE TodoOne.todo_id = ? ORDER BY TodoOne.date");
        query.t(1, todoId);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                EntityConverter converter = dao.__entityConverter;
                Cursor cursor = f.u_2.D(dao.__db, query, false);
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
        return f.u_2.v(this.__db, false, signal, callable, continuation);
    }

    @Override
    public final Object insertTodoOne(TodoOne todoOne, i6.c_2 continuation) {
        InsertTodoOneCallable callable = new InsertTodoOneCallable(this, todoOne);
        return f.u_2.u(__db, callable, continuation);
    }

    @Override
    public final Object getCompletedAsc(long startDate, long endDate, int pageSize, int page,
            TodoOneListContinuation continuation) {
        w2.y_2 query = w2.y_2.r(5,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 1 AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date ASC LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        long limit = pageSize;
        query.t(3, limit);
        query.t(4, page);
        query.t(5, limit);
        CancellationSignal signal = new CancellationSignal();
        CompletedAscQueryCallable callable = new CompletedAscQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object searchCompletedAsc(String keyword, long startDate, long endDate, int pageSize, int page,
            TodoOneSearchContinuation continuation) {
        w2.y_2 query = w2.y_2.r(7,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 1 AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date ASC LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        if (keyword == null) {
            query.R(3);
        } else {
            query.i(3, keyword);
        }
        if (keyword == null) {
            query.R(4);
        } else {
            query.i(4, keyword);
        }
        long limit = pageSize;
        query.t(5, limit);
        query.t(6, page);
        query.t(7, limit);
        CancellationSignal signal = new CancellationSignal();
        SearchCompletedAscQueryCallable callable = new SearchCompletedAscQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final w2.a0_2 observeTodoOneSummaries(long todoId) {
        w2.y_2 query = w2.y_2.r(1,
                "SELECT TodoOne.id, TodoOne.date, TodoOne.is_completed AS isCompleted, TodoOne.is_valid AS isValid, Todo.color FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id WHERE TodoOne.todo_id = ? ORDER BY TodoOne.date");
        query.t(1, todoId);
        return __db.e.b(new String[]{"TodoOne", "Todo"}, new TodoOneSummariesCallable(this, query));
    }

    @Override
    public final c7.c0_2 getCalendarColorsFlow(int sortType, long startDate, long endDate) {
        w2.y_2 query = w2.y_2.r(16,
                "SELECT TodoOne.date, Todo.color FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id WHERE TodoOne.id IN (SELECT id FROM TodoOne AS toTable WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND toTable.is_valid = 1 AND toTable.date = TodoOne.date ORDER BY CASE WHEN ? = 2 THEN toTable.reg_time WHEN ? = 4 THEN toTable.completed_time END DESC, CASE WHEN ? = 1 THEN toTable.reg_time WHEN ? = 3 THEN toTable.completed_time WHEN toTable.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 || ? = 4 THEN toTable.reg_time WHEN ? = 5 THEN toTable.seq END ASC LIMIT 3) GROUP BY TodoOne.id ORDER BY CASE WHEN ? = 2 THEN TodoOne.reg_time WHEN ? = 4 THEN TodoOne.completed_time END DESC, CASE WHEN ? = 1 THEN TodoOne.reg_time WHEN ? = 3 THEN TodoOne.completed_time WHEN TodoOne.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 || ? = 4 THEN TodoOne.reg_time WHEN ? = 5 THEN TodoOne.seq END ASC");
        query.t(1, startDate);
        query.t(2, endDate);
        // Every remaining parameter is the sort type that picks the ORDER BY branch
        long sort = sortType;
        query.t(3, sort);
        query.t(4, sort);
        query.t(5, sort);
        query.t(6, sort);
        query.t(7, sort);
        query.t(8, sort);
        query.t(9, sort);
        query.t(10, sort);
        query.t(11, sort);
        query.t(12, sort);
        query.t(13, sort);
        query.t(14, sort);
        query.t(15, sort);
        query.t(16, sort);
        String[] tableNames = {"TodoOne", "Todo"};
        CalendarColorsFlowCallable callable = new CalendarColorsFlowCallable(this, query);
        return f.u_2.q(__db, tableNames, callable);
    }

    /**
     * Fills _map with the Sub for each requested id. A key with no matching Sub row keeps its
     * current value.
     */
    public final void __fetchRelationshipSubAscomExampleAppAndroidHighlighttodoDbSub(o.g_2<Sub> _map) {
        if (_map.h() == 0) {
            return;
        }
        // Keys go in batches of at most 999, so each IN list holds at most 999 bound values. For
        // example, 2500 keys run as 999, 999 and 502. Each full batch is fetched recursively
        // before a fresh one starts.
        if (_map.h() > 999) {
            o.g_2<Sub> _tmpInnerMap = new o.g_2<>(999);
            int _limit = _map.h();
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.f(_map.e(_tmpIndex), null);
                _tmpIndex++;
                _mapIndex++;
                if (_mapIndex == 999) {
                    __fetchRelationshipSubAscomExampleAppAndroidHighlighttodoDbSub(_tmpInnerMap);
                    _map.g(_tmpInnerMap);
                    _tmpInnerMap = new o.g_2<>(999);
                    _mapIndex = 0;
                }
            }
            // The last batch holds the leftover keys, 502 in the 2500 example. With zero leftovers
            // nothing remains to fetch.
            if (_mapIndex > 0) {
                __fetchRelationshipSubAscomExampleAppAndroidHighlighttodoDbSub(_tmpInnerMap);
                _map.g(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = c0.a_2.d("SELECT `id`,`todo_id`,`name`,`seq` FROM `Sub` WHERE `id` IN (");
        int _inputSize = _map.h();
        androidx.activity.a0_2.e(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        // The statement takes _inputSize parameters, bound with the keys in map index order.
        w2.y_2 _stmt = w2.y_2.r(_inputSize, _stringBuilder.toString());
        int _argIndex = 1;
        for (int _i = 0; _i < _map.h(); _i++) {
            _stmt.t(_argIndex, _map.e(_i));
            _argIndex++;
        }
        Cursor _cursor = f.u_2.D(this.__db, _stmt, false);
        try {
            int _itemKeyIndex = androidx.activity.a0_2.s("id", _cursor);
            // A -1 index for the id column ends the fetch with no key filled.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only fill keys that were requested (compact the sparse array before searching it)
                if (_map.a) {
                    _map.c();
                }
                if (o.f_2.b(_map.b, _map.d, _tmpKey) >= 0) {
                    // Fields are read by position 0 to 3, which matches the SELECT column order,
                    // not by column name.
                    long _tmpId = _cursor.getLong(0);
                    long _tmpTodoId = _cursor.getLong(1);
                    String _tmpName = _cursor.isNull(2) ? null : _cursor.getString(2);
                    int _tmpSeq = _cursor.getInt(3);
                    _map.f(_tmpKey, new Sub(_tmpId, _tmpTodoId, _tmpName, _tmpSeq));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final Object updateTodoOneWithSubs(Todo todo, TodoOne todoOne, List<Sub> subs, List<Sub> subs1,
            List<Sub> subs2, g6.d_2<? super d6.i_2> continuation) {
        UpdateTodoOneWithSubsTransaction transaction =
                new UpdateTodoOneWithSubsTransaction(this, todo, todoOne, subs, subs1, subs2);
        return w2.w_2.b(__db, transaction, continuation);
    }

    public final void __fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(
            o.g_2<ArrayList<SubEvent>> _map) {
        if (_map.h() == 0) {
            return;
        }
        if (_map.h() > 999) {
            o.g_2<ArrayList<SubEvent>> _tmpInnerMap = new o.g_2<>(999);
            int _limit = _map.h();
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.f(_map.e(_tmpIndex), _map.i(_tmpIndex));
                _tmpIndex++;
                _mapIndex++;
                if (_mapIndex == 999) {
                    __fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(_tmpInnerMap);
                    _tmpInnerMap = new o.g_2<>(999);
                    _mapIndex = 0;
                }
            }
            if (_mapIndex > 0) {
                __fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = c0.a_2.d("SELECT `id`,`sub_id`,`todo_one_id`,`is_completed` FROM `SubOne` WHERE `todo_one_id` IN (");
        int _inputSize = _map.h();
        androidx.activity.a0_2.e(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        w2.y_2 _stmt = w2.y_2.r(_inputSize, _stringBuilder.toString());
        int _argIndex = 1;
        for (int _i = 0; _i < _map.h(); _i++) {
            _stmt.t(_argIndex, _map.e(_i));
            _argIndex++;
        }
        Cursor _cursor = f.u_2.D(this.__db, _stmt, true);
        try {
            int _itemKeyIndex = androidx.activity.a0_2.s("todo_one_id", _cursor);
            if (_itemKeyIndex == -1) {
                return;
            }
            // The first pass collects every sub_id, so all referenced Subs are fetched in one
            // batched call rather than one query per row.
            o.g_2<Sub> _tmpLongSparseArray = new o.g_2<>();
            while (_cursor.moveToNext()) {
                _tmpLongSparseArray.f(_cursor.getLong(1), null);
            }
            // Rewinds to before the first row so the second pass sees every row again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipSubAscomExampleAppAndroidHighlighttodoDbSub(_tmpLongSparseArray);
            while (_cursor.moveToNext()) {
                ArrayList<SubEvent> _tmpCollection = (ArrayList<SubEvent>) _map.d(_cursor.getLong(_itemKeyIndex), null);
                if (_tmpCollection != null) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpSubId = _cursor.getLong(1);
                    long _tmpTodoOneId = _cursor.getLong(2);
                    int _tmp = _cursor.getInt(3);
                    boolean _tmpIsCompleted = this.__entityConverter.fromIntToBoolean(_tmp);
                    SubOne subOne = new SubOne(_tmpId, _tmpSubId, _tmpTodoOneId, _tmpIsCompleted);
                    // The Sub stays null in the SubEvent when no Sub row has that sub_id.
                    Sub _tmpRelation = (Sub) _tmpLongSparseArray.d(_cursor.getLong(1), null);
                    _tmpCollection.add(new SubEvent(subOne, _tmpRelation));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final Object insertTodoWithTodoOnes(Todo todo, List<TodoOne> todoOnes, List<Sub> subs,
            g6.d_2<? super d6.i_2> continuation) {
        InsertTodoWithTodoOnesTransaction transaction = new InsertTodoWithTodoOnesTransaction(this, todo, todoOnes, subs);
        return w2.w_2.b(__db, transaction, continuation);
    }

    public final void __fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(o.g_2<Todo> _map) {
        if (_map.h() == 0) {
            return;
        }
        if (_map.h() > 999) {
            o.g_2<Todo> _tmpInnerMap = new o.g_2<>(999);
            int _limit = _map.h();
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.f(_map.e(_tmpIndex), null);
                _tmpIndex++;
                _mapIndex++;
                if (_mapIndex == 999) {
                    __fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(_tmpInnerMap);
                    _map.g(_tmpInnerMap);
                    _tmpInnerMap = new o.g_2<>(999);
                    _mapIndex = 0;
                }
            }
            if (_mapIndex > 0) {
                __fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(_tmpInnerMap);
                _map.g(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = c0.a_2.d("SELECT `id`,`name`,`color`,`type` FROM `Todo` WHERE `id` IN (");
        int _inputSize = _map.h();
        androidx.activity.a0_2.e(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        w2.y_2 _stmt = w2.y_2.r(_inputSize, _stringBuilder.toString());
        int _argIndex = 1;
        for (int _i = 0; _i < _map.h(); _i++) {
            _stmt.t(_argIndex, _map.e(_i));
            _argIndex++;
        }
        Cursor _cursor = f.u_2.D(this.__db, _stmt, false);
        try {
            int _itemKeyIndex = androidx.activity.a0_2.s("id", _cursor);
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only fill keys that were requested (compact the sparse array before searching it)
                if (_map.a) {
                    _map.c();
                }
                if (o.f_2.b(_map.b, _map.d, _tmpKey) >= 0) {
                    // Fields are read by position, matching the SELECT order id, name, color,
                    // type.
                    long _tmpId = _cursor.getLong(0);
                    String _tmpName = _cursor.isNull(1) ? null : _cursor.getString(1);
                    String _tmpColor = _cursor.isNull(2) ? null : _cursor.getString(2);
                    int _tmpType = _cursor.getInt(3);
                    _map.f(_tmpKey, new Todo(_tmpId, _tmpName, _tmpColor, _tmpType));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final w2.a0_2 observeCalendarColors(int sortType, long startDate, long endDate) {
        w2.y_2 query = w2.y_2.r(9,
                "SELECT TodoOne.date, Todo.color FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id AND TodoOne.date >= ? AND TodoOne.date <= ? WHERE TodoOne.id IN (SELECT id FROM TodoOne AS toTable WHERE toTable.is_valid = 1 AND toTable.date = TodoOne.date ORDER BY CASE WHEN toTable.seq == -1 THEN 1 ELSE 0 END, toTable.seq, toTable.reg_time LIMIT 3) GROUP BY TodoOne.id ORDER BY CASE WHEN ? = 2 THEN TodoOne.reg_time WHEN ? = 4 THEN TodoOne.completed_time END DESC, CASE WHEN ? = 1 THEN TodoOne.reg_time WHEN ? = 3 THEN TodoOne.completed_time WHEN TodoOne.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 || ? = 4 THEN TodoOne.reg_time WHEN ? = 5 THEN TodoOne.seq END ASC");
        query.t(1, startDate);
        query.t(2, endDate);
        long sort = sortType;
        query.t(3, sort);
        query.t(4, sort);
        query.t(5, sort);
        query.t(6, sort);
        query.t(7, sort);
        query.t(8, sort);
        query.t(9, sort);
        return __db.e.b(new String[]{"TodoOne", "Todo"}, new CalendarColorsCallable(this, query));
    }

    public final Object setValidByIds(long[] ids, boolean valid, SetValidByIdsContinuation continuation) {
        SetValidByIdsCallable callable = new SetValidByIdsCallable(this, ids, valid);
        return f.u_2.u(__db, callable, continuation);
    }

    @Override
    public final Object insertSubs(List list, i6.c_2 continuation) {
        InsertSubsCallable callable = new InsertSubsCallable(this, list);
        return f.u_2.u(__db, callable, continuation);
    }

    public final Object setValidByList(List list, boolean valid, SetValidByListContinuation continuation) {
        SetValidByListCallable callable = new SetValidByListCallable(this, list, valid);
        return f.u_2.u(__db, callable, continuation);
    }

    @Override
    public final Object updateSubs(List list, i6.c_2 continuation) {
        UpdateSubsCallable callable = new UpdateSubsCallable(this, list);
        return f.u_2.u(__db, callable, continuation);
    }

    public final Object updateTodo(Todo todo, i6.c_2 continuation) {
        UpdateTodoCallable callable = new UpdateTodoCallable(this, todo);
        return f.u_2.u(__db, callable, continuation);
    }

    @Override
    public final Object saveTodosWithSubs(long[] ids, Map<Todo, ? extends List<Sub>> map,
            g6.d_2<? super d6.i_2> continuation) {
        SaveTodosWithSubsTransaction transaction = new SaveTodosWithSubsTransaction(this, ids, map);
        return w2.w_2.b(__db, transaction, continuation);
    }

    @Override
    public final c7.c0_2 getDayItemsFlow(long date) {
        w2.y_2 query = w2.y_2.r(1,
                "SELECT TodoOne.id, TodoOne.date, Todo.name, Todo.color, TodoOne.is_completed AS isCompleted, TodoOne.reg_time AS regTime, TodoOne.completed_time AS completedTime, TodoOne.seq AS seq, subOne.id, Sub.name, subOne.is_completed AS isCompleted FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN SubOne On SubOne.todo_one_id = TodoOne.id LEFT JOIN Sub ON  Sub.id = SubOne.sub_id WHERE TodoOne.date = ? AND TodoOne.is_valid = 1");
        query.t(1, date);
        // Lists all four tables the query reads.
        String[] tableNames = {"TodoOne", "Todo", "SubOne", "Sub"};
        DayItemsFlowCallable callable = new DayItemsFlowCallable(this, query);
        return f.u_2.q(__db, tableNames, callable);
    }

    @Override
    public final Object getAllDesc(long startDate, long endDate, int pageSize, int page,
            TodoOneListContinuation continuation) {
        w2.y_2 query = w2.y_2.r(5,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date DESC LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        long limit = pageSize;
        query.t(3, limit);
        query.t(4, page);
        query.t(5, limit);
        CancellationSignal signal = new CancellationSignal();
        AllDescQueryCallable callable = new AllDescQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object setSubOnesCompleted(long todoOneId, long[] subOneIds, boolean completed, long completedTime,
            g6.d_2<? super d6.i_2> continuation) {
        SetSubOnesCompletedTransaction transaction =
                new SetSubOnesCompletedTransaction(this, todoOneId, subOneIds, completed, completedTime);
        return w2.w_2.b(__db, transaction, continuation);
    }

    /**
     * Binds date at 1 and id at 2, matching the adapter's SQL.
     */
    @Override
    public final Object updateTodoOneDate(final long id, final long date, g6.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                w2.c0_2 adapter = dao.__updateTodoOneDateAdapter;
                b3.f_2 statement = adapter.a();
                statement.t(1, date);
                statement.t(2, id);
                w2.t_2 db = dao.__db;
                db.c();
                Integer result;
                try {
                    result = statement.k();
                    db.p();
                } finally {
                    db.k();
                    adapter.c(statement);
                }
                return result;
            }
        };
        return f.u_2.u(this.__db, callable, continuation);
    }

    @Override
    public final Object updateTodoOne(TodoOne todoOne, i6.c_2 continuation) {
        UpdateTodoOneCallable callable = new UpdateTodoOneCallable(this, todoOne);
        return f.u_2.u(__db, callable, continuation);
    }

    /**
     * Changes only is_completed of one SubOne, and stores no completion time.
     */
    @Override
    public final Object updateSubOneCompleted(final long id, final boolean completed,
            g6.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                w2.c0_2 adapter = dao.__updateSubOneCompletionAdapterOfUpdateSubOneCompletion;
                b3.f_2 statement = adapter.a();
                statement.t(1, dao.__entityConverter.fromBooleanToInt(completed));
                statement.t(2, id);
                w2.t_2 db = dao.__db;
                db.c();
                Integer result;
                try {
                    result = statement.k();
                    db.p();
                } finally {
                    db.k();
                    adapter.c(statement);
                }
                return result;
            }
        };
        return f.u_2.u(this.__db, callable, continuation);
    }

    @Override
    public final Object completeSubOne(SubOne subOne, boolean completed, long completedTime,
            g6.d_2<? super d6.i_2> continuation) {
        CompleteSubOneTransaction transaction = new CompleteSubOneTransaction(this, subOne, completed, completedTime);
        return w2.w_2.b(__db, transaction, continuation);
    }

    @Override
    public final Object insertEvents(List<Event> events, g6.d_2<? super d6.i_2> continuation) {
        InsertEventsTransaction transaction = new InsertEventsTransaction(this, events);
        return w2.w_2.b(__db, transaction, continuation);
    }

    /**
     * Clears is_valid and is_completed in one statement; completed_time keeps its old value.
     */
    @Override
    public final Object invalidateTodoOne(final long id, g6.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                w2.c0_2 adapter = dao.__updateTodoOneInvalidAdapterOfInvalidateTodoOne;
                b3.f_2 statement = adapter.a();
                statement.t(1, id);
                w2.t_2 db = dao.__db;
                db.c();
                Integer result;
                try {
                    result = statement.k();
                    db.p();
                } finally {
                    db.k();
                    adapter.c(statement);
                }
                return result;
            }
        };
        return f.u_2.u(this.__db, callable, continuation);
    }

    @Override
    public final Object updateTodoWithTodoOneAndTodoOnes(Todo todo, TodoOne todoOne, List<TodoOne> todoOnes,
            List<Sub> subs, List<Sub> subs1, List<Sub> subs2, g6.d_2<? super d6.i_2> continuation) {
        UpdateTodoWithTodoOneAndTodoOnesTransaction transaction =
                new UpdateTodoWithTodoOneAndTodoOnesTransaction(this, todo, todoOne, todoOnes, subs, subs1, subs2);
        return w2.w_2.b(__db, transaction, continuation);
    }

    /**
     * Same per-date pick of at most three as getCalendarColorsFlow, but returns item fields. The
     * outer ORDER BY uses the regTime, completedTime and seq aliases.
     */
    @Override
    public final c7.c0_2 getCalendarItemsFlow(int sortType, long startDate, long endDate) {
        w2.y_2 query = w2.y_2.r(16,
                "SELECT TodoOne.date, TodoOne.id, Todo.name, Todo.color, TodoOne.is_completed AS isCompleted, TodoOne.reg_time AS regTime, TodoOne.completed_time AS completedTime, TodoOne.seq AS seq FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id WHERE TodoOne.id IN (SELECT id FROM TodoOne AS toTable WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND toTable.is_valid = 1 AND toTable.date = TodoOne.date ORDER BY CASE WHEN ? = 2 THEN toTable.reg_time WHEN ? = 4 THEN toTable.completed_time END DESC, CASE WHEN ? = 1 THEN toTable.reg_time WHEN ? = 3 THEN toTable.completed_time WHEN toTable.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 || ? = 4 THEN toTable.reg_time WHEN ? = 5 THEN toTable.seq END ASC LIMIT 3) GROUP BY TodoOne.id ORDER BY CASE WHEN ? = 2 THEN regTime WHEN ? = 4 THEN completedTime END DESC, CASE WHEN ? = 1 THEN regTime WHEN ? = 3 THEN completedTime WHEN TodoOne.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 || ? = 4 THEN regTime WHEN ? = 5 THEN seq END ASC");
        query.t(1, startDate);
        query.t(2, endDate);
        long sort = sortType;
        query.t(3, sort);
        query.t(4, sort);
        query.t(5, sort);
        query.t(6, sort);
        query.t(7, sort);
        query.t(8, sort);
        query.t(9, sort);
        query.t(10, sort);
        query.t(11, sort);
        query.t(12, sort);
        query.t(13, sort);
        query.t(14, sort);
        query.t(15, sort);
        query.t(16, sort);
        String[] tableNames = {"TodoOne", "Todo"};
        CalendarItemsFlowCallable callable = new CalendarItemsFlowCallable(this, query);
        return f.u_2.q(__db, tableNames, callable);
    }

    @Override
    public final w2.a0_2 observeTodoOnesOfDate(int sortType, long date) {
        w2.y_2 query = w2.y_2.r(8,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment,Todo.id, Todo.name, Todo.color, Todo.type, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed, Sub.id, Sub.todo_id, Sub.name, Sub.seq FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN SubOne On SubOne.todo_one_id = TodoOne.id LEFT JOIN Sub ON  Sub.id = SubOne.sub_id WHERE TodoOne.date = ? AND TodoOne.is_valid = 1 GROUP BY Todo.id ORDER BY CASE WHEN ? = 2 THEN TodoOne.reg_time WHEN ? = 4 THEN TodoOne.completed_time END DESC, CASE WHEN ? = 1 THEN TodoOne.reg_time WHEN ? = 3 THEN TodoOne.completed_time WHEN TodoOne.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 || ? = 4 THEN TodoOne.reg_time WHEN ? = 5 THEN TodoOne.seq END ASC");
        query.t(1, date);
        long sort = sortType;
        query.t(2, sort);
        query.t(3, sort);
        query.t(4, sort);
        query.t(5, sort);
        query.t(6, sort);
        query.t(7, sort);
        query.t(8, sort);
        // Lists all four tables the query reads. 8 parameters: the date, then seven sort-type
        // slots.
        return __db.e.b(new String[]{"Todo", "Sub", "SubOne", "TodoOne"}, new TodoOnesOfDateCallable(this, query));
    }

    @Override
    public final Object getIncompleteAsc(long startDate, long endDate, int pageSize, int page,
            TodoOneListContinuation continuation) {
        w2.y_2 query = w2.y_2.r(5,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 0 AND TodoOne.is_valid = 1 GROUP BY TodoOne.id ORDER BY TodoOne.date ASC LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        long limit = pageSize;
        query.t(3, limit);
        query.t(4, page);
        query.t(5, limit);
        CancellationSignal signal = new CancellationSignal();
        IncompleteAscQueryCallable callable = new IncompleteAscQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    /**
     * Uses the same adapter and bind order as updateSubOneCompleted: flag at 1, id at 2.
     */
    @Override
    public final Object setSubOneCompleted(final long id, final boolean completed,
            g6.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                TodoDaoImpl dao = TodoDaoImpl.this;
                w2.c0_2 adapter = dao.__updateSubOneCompletionAdapterOfUpdateSubOneCompletion;
                b3.f_2 statement = adapter.a();
                statement.t(1, dao.__entityConverter.fromBooleanToInt(completed));
                statement.t(2, id);
                w2.t_2 db = dao.__db;
                db.c();
                Integer result;
                try {
                    result = statement.k();
                    db.p();
                } finally {
                    db.k();
                    adapter.c(statement);
                }
                return result;
            }
        };
        return f.u_2.u(this.__db, callable, continuation);
    }

    @Override
    public final w2.a0_2 observeCalendarItems(int sortType, long startDate, long endDate) {
        w2.y_2 query = w2.y_2.r(9,
                "SELECT TodoOne.date, TodoOne.is_completed AS isCompleted, Todo.name, Todo.color FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id AND TodoOne.date >= ? AND TodoOne.date <= ? WHERE TodoOne.id IN (SELECT id FROM TodoOne AS toTable WHERE toTable.is_valid = 1 AND toTable.date = TodoOne.date ORDER BY CASE WHEN toTable.seq == -1 THEN 1 ELSE 0 END, toTable.seq, toTable.reg_time LIMIT 5) GROUP BY TodoOne.id ORDER BY CASE WHEN ? = 2 THEN TodoOne.reg_time WHEN ? = 4 THEN TodoOne.completed_time END DESC, CASE WHEN ? = 1 THEN TodoOne.reg_time WHEN ? = 3 THEN TodoOne.completed_time WHEN TodoOne.seq = -1 THEN 1 ELSE 0 END ASC, CASE WHEN ? = 3 || ? = 4 THEN TodoOne.reg_time WHEN ? = 5 THEN TodoOne.seq END ASC");
        query.t(1, startDate);
        query.t(2, endDate);
        long sort = sortType;
        query.t(3, sort);
        query.t(4, sort);
        query.t(5, sort);
        query.t(6, sort);
        query.t(7, sort);
        query.t(8, sort);
        query.t(9, sort);
        return __db.e.b(new String[]{"TodoOne", "Todo"}, new CalendarItemsCallable(this, query));
    }

    @Override
    public final Object saveTodoOneWithSubIds(TodoOne todoOne, List<Long> subIds,
            g6.d_2<? super d6.i_2> continuation) {
        SaveTodoOneWithSubIdsTransaction transaction = new SaveTodoOneWithSubIdsTransaction(this, todoOne, subIds);
        return w2.w_2.b(__db, transaction, continuation);
    }

    @Override
    public final Object setSubOneCompletedById(long todoOneId, long subOneId, boolean completed, long completedTime,
            g6.d_2<? super d6.i_2> continuation) {
        SetSubOneCompletedByIdTransaction transaction =
                new SetSubOneCompletedByIdTransaction(this, todoOneId, subOneId, completed, completedTime);
        return w2.w_2.b(__db, transaction, continuation);
    }

    @Override
    public final Object searchIncompleteAsc(String keyword, long startDate, long endDate, int pageSize, int page,
            TodoOneSearchContinuation continuation) {
        w2.y_2 query = w2.y_2.r(7,
                "SELECT TodoOne.id, TodoOne.todo_id, TodoOne.date, TodoOne.seq, TodoOne.is_completed, TodoOne.completed_time, TodoOne.is_valid, TodoOne.reg_time, TodoOne.comment, Todo.id, Todo.name, Todo.color, Todo.type, Sub.id, Sub.todo_id, Sub.name, Sub.seq, subOne.id, subOne.sub_id, subOne.todo_one_id, subOne.is_completed FROM TodoOne INNER JOIN Todo ON Todo.id = TodoOne.todo_id LEFT JOIN Sub ON Todo.id = Sub.todo_id LEFT JOIN SubOne On Sub.id = SubOne.sub_id WHERE TodoOne.date >= ? AND TodoOne.date <= ? AND TodoOne.is_completed = 0 AND TodoOne.is_valid = 1 AND (Todo.name LIKE ? OR Sub.name LIKE ?) GROUP BY TodoOne.id ORDER BY TodoOne.date ASC, TodoOne.seq LIMIT ? OFFSET ? * ?");
        query.t(1, startDate);
        query.t(2, endDate);
        if (keyword == null) {
            query.R(3);
        } else {
            query.i(3, keyword);
        }
        if (keyword == null) {
            query.R(4);
        } else {
            query.i(4, keyword);
        }
        long limit = pageSize;
        query.t(5, limit);
        query.t(6, page);
        query.t(7, limit);
        CancellationSignal signal = new CancellationSignal();
        SearchIncompleteAscQueryCallable callable = new SearchIncompleteAscQueryCallable(this, query);
        return f.u_2.v(__db, true, signal, callable, continuation);
    }

    @Override
    public final Object setTodoOneCompletedState(long id, boolean completed, long completedTime,
            i6.c_2 continuation) {
        SetTodoOneCompletedStateCallable callable = new SetTodoOneCompletedStateCallable(this, completed, completedTime, id);
        return f.u_2.u(__db, callable, continuation);
    }

    @Override
    public final Object deleteSubs(ArrayList list, i6.c_2 continuation) {
        DeleteSubsCallable callable = new DeleteSubsCallable(this, list);
        return f.u_2.u(__db, callable, continuation);
    }
}
