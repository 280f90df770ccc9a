package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.EntityConverter;
import com.garnetix.app.android.highlighttodo.db.Event;
import com.garnetix.app.android.highlighttodo.db.SubEvent;
import com.garnetix.app.android.highlighttodo.db.Todo;
import com.garnetix.app.android.highlighttodo.db.TodoOne;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadEventList implements Callable<List<Event>> {
    public final TodoDaoImpl dao;
    /**
     * Released in call()'s finally block, so the instance is good for a single call only.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public LoadEventList(TodoDaoImpl eventInReduceDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = eventInReduceDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<Event> call() {
        Todo todo;
        ArrayList arrayList;
        TodoDaoImpl eventInReduceDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = eventInReduceDaoImpl.__db;
        EntityConverter entityConverter = eventInReduceDaoImpl.__entityConverter;
        // Keeps the main query and the two follow-up fetches in one transaction so they see
        // consistent data.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, this.statement, true, null);
            try {
                androidx.collection.LongSparseArray<Todo> longSparseArray = new androidx.collection.LongSparseArray<>();
                androidx.collection.LongSparseArray<ArrayList<SubEvent>> longSparseArray2 = new androidx.collection.LongSparseArray<>();
                // Collect the keys of the related todos and sub events before loading them
                while (cursor.moveToNext()) {
                    longSparseArray.put(cursor.getLong(1), null);
                    long todoOneId = cursor.getLong(0);
                    // Guarding with the null check keeps one list per occurrence id even when the
                    // id appears in several rows.
                    if (longSparseArray2.get(todoOneId, null) == null) {
                        longSparseArray2.put(todoOneId, new ArrayList<>());
                    }
                }
                // Moves the cursor back before the first row; without it the second loop would
                // find no rows left.
                cursor.moveToPosition(-1);
                // The maps are complete at this point, so each fetch is made once for the full set
                // of ids rather than per row.
                eventInReduceDaoImpl.__fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(longSparseArray);
                eventInReduceDaoImpl.__fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(longSparseArray2);
                // The list is sized to the row count, giving exactly one Event per cursor row.
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long todoOneId = cursor.getLong(0);
                    long todoId = cursor.getLong(1);
                    long startTime = cursor.getLong(2);
                    int duration = cursor.getInt(3);
                    boolean isAllDay = entityConverter.fromIntToBoolean(cursor.getInt(4));
                    long restDuration = cursor.getLong(5);
                    boolean isCompleted = entityConverter.fromIntToBoolean(cursor.getInt(6));
                    long createdTime = cursor.getLong(7);
                    // Positions 0 to 8 map to the constructor in order; column 8 is the only
                    // nullable read, and a NULL in another column would be read as 0.
                    TodoOne todoOne = new TodoOne(todoOneId, todoId, startTime, duration, isAllDay, restDuration, isCompleted, createdTime, cursor.isNull(8) ? null : cursor.getString(8));
                    todo = (Todo) longSparseArray.get(cursor.getLong(1), null);
                    // If no list is stored for this occurrence, a fresh empty one is used instead
                    // of null.
                    ArrayList<SubEvent> subEvents = (ArrayList<SubEvent>) longSparseArray2.get(cursor.getLong(0), null);
                    if (subEvents == null) {
                        subEvents = new ArrayList<>();
                    }
                    arrayList.add(new Event(todoOne, todo, subEvents));
                }
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                // The query goes back to Room here, after the cursor is closed, even when mapping
                // throws.
                this.statement.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
