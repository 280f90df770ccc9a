package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.Event;
import com.garnetix.app.android.highlighttodo.db.SubEvent;
import com.garnetix.app.android.highlighttodo.db.Todo;
import com.garnetix.app.android.highlighttodo.db.TodoOne;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EventsLoader implements Callable {
    public final TodoDaoImpl db;
    public final androidx.room.RoomSQLiteQuery query;

    public EventsLoader(TodoDaoImpl todoDao2, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.db = todoDao2;
        this.query = roomSQLiteQuery;
    }

    // Reads the events in one transaction and attaches each row's todo and sub-events.
    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.db.__db;
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.db.__db, this.query, true, null);
            try {
                LongSparseArray<Todo> todoMap = new LongSparseArray<>();
                LongSparseArray<ArrayList<SubEvent>> subEventMap = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    todoMap.put(cursor.getLong(1), null);
                    // Each event id starts with an empty list, so the relationship call has a list
                    // waiting under every key; a repeated id keeps its first list.
                    ArrayList<SubEvent> subEvents = subEventMap.get(cursor.getLong(0), null);
                    if (subEvents == null) {
                        subEventMap.put(cursor.getLong(0), new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                this.db.__fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(todoMap);
                this.db.__fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(subEventMap);
                ArrayList events = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    TodoOne todoOne = new TodoOne(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getInt(3), this.db.__entityConverter.fromIntToBoolean(cursor.getInt(4)), cursor.getLong(5), this.db.__entityConverter.fromIntToBoolean(cursor.getInt(6)), cursor.getLong(7), cursor.isNull(8) ? null : cursor.getString(8));
                    events.add(new Event(todoOne, todoMap.get(cursor.getLong(1), null), subEventMap.get(cursor.getLong(0), null) != null ? subEventMap.get(cursor.getLong(0), null) : new ArrayList()));
                }
                roomDatabase.setTransactionSuccessful();
                return events;
            } finally {
                // Closing the cursor and releasing the query run here, before the outer finally
                // ends the transaction, whether the reads finished or threw.
                cursor.close();
                this.query.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
