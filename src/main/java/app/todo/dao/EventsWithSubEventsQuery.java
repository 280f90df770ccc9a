package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.EntityConverter;
import com.garnetix.app.android.highlighttodo.db.Event;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EventsWithSubEventsQuery implements Callable {

    public final TodoDaoImpl db;

    public final androidx.room.RoomSQLiteQuery query;

    public EventsWithSubEventsQuery(TodoDaoImpl todoDao2, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.db = todoDao2;
        this.query = roomSQLiteQuery;
    }

    // Reads the events in one transaction and attaches each row's todo and sub-events.
    @Override
    public final Object call() {
        final androidx.room.RoomSQLiteQuery roomSQLiteQuery = this.query;
        TodoDaoImpl todoDao2 = db;
        final RoomDatabase __db = todoDao2.__db;
        final EntityConverter converter = todoDao2.__entityConverter;
        __db.beginTransaction();
        try {
            final Cursor cursor = androidx.room.util.DBUtil.query(__db, roomSQLiteQuery, true, null);
            try {
                final int idColumn = 0;
                final int todoIdColumn = 1;
                final LongSparseArray<com.garnetix.app.android.highlighttodo.db.Todo> todoMap = new LongSparseArray<>();
                final LongSparseArray<ArrayList<com.garnetix.app.android.highlighttodo.db.SubEvent>> subEventMap = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    final long todoKey = cursor.getLong(todoIdColumn);
                    todoMap.put(todoKey, null);
                    final long todoOneKey = cursor.getLong(idColumn);
                    ArrayList<com.garnetix.app.android.highlighttodo.db.SubEvent> subEvents = subEventMap.get(todoOneKey, null);
                    if (subEvents == null) {
                        // Creating the list now gives the relationship call a list under each
                        // event id; a repeated id reuses the first one.
                        subEvents = new ArrayList<>();
                        subEventMap.put(todoOneKey, subEvents);
                    }
                }
                // Without this rewind the second loop would start past the last row and return an
                // empty list.
                cursor.moveToPosition(-1);
                db.__fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(todoMap);
                db.__fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(subEventMap);
                // The list is sized to the row count because each row adds exactly one Event.
                final ArrayList<com.garnetix.app.android.highlighttodo.db.Event> events = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final com.garnetix.app.android.highlighttodo.db.TodoOne todoOne;
                    final long id = cursor.getLong(idColumn);
                    final long todoId = cursor.getLong(todoIdColumn);
                    final long dueDate = cursor.getLong(2);
                    final int status = cursor.getInt(3);
                    final boolean isRemind = converter.fromIntToBoolean(cursor.getInt(4));
                    final long remindTime = cursor.getLong(5);
                    final boolean isFavorite = converter.fromIntToBoolean(cursor.getInt(6));
                    final long sort = cursor.getLong(7);
                    String notes;
                    // The isNull check turns a NULL notes column into a Java null.
                    if (cursor.isNull(8)) {
                        notes = null;
                    } else {
                        notes = cursor.getString(8);
                    }
                    final com.garnetix.app.android.highlighttodo.db.TodoOne createdTodoOne = new com.garnetix.app.android.highlighttodo.db.TodoOne(id, todoId, dueDate, status, isRemind, remindTime, isFavorite, sort, notes);
                    todoOne = createdTodoOne;
                    com.garnetix.app.android.highlighttodo.db.Todo todoValue = todoMap.get(cursor.getLong(todoIdColumn), null);
                    final com.garnetix.app.android.highlighttodo.db.Todo _tmpTodo;
                    _tmpTodo = todoValue;
                    ArrayList<com.garnetix.app.android.highlighttodo.db.SubEvent> subEventsValue = subEventMap.get(cursor.getLong(idColumn), null);
                    // The new empty list stands in for an id missing from the map, so Event never
                    // receives a null list.
                    if (subEventsValue == null) {
                        subEventsValue = new ArrayList<>();
                    }
                    final ArrayList<com.garnetix.app.android.highlighttodo.db.SubEvent> _tmpSubEventsCollection = subEventsValue;
                    final Event _item = new Event(todoOne, _tmpTodo, _tmpSubEventsCollection);
                    events.add(_item);
                }
                __db.setTransactionSuccessful();
                return events;
            } finally {
                cursor.close();
                // This runs in the inner finally, so the cursor is closed and the query released
                // before the transaction ends, even when a read throws.
                roomSQLiteQuery.release();
            }
        } finally {
            __db.endTransaction();
        }
    }
}
