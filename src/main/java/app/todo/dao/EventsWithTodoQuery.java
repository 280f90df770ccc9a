package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.EntityConverter;
import com.garnetix.app.android.highlighttodo.db.Event;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EventsWithTodoQuery implements Callable {

    public final TodoDaoImpl db;

    public final androidx.room.RoomSQLiteQuery query;

    public EventsWithTodoQuery(TodoDaoImpl todoDao2, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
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
                        subEvents = new ArrayList<>();
                        subEventMap.put(todoOneKey, subEvents);
                    }
                }
                // The cursor is rewound so the second loop sees the rows again; otherwise no Event
                // would be built.
                cursor.moveToPosition(-1);
                // Both relationship calls run after the key pass and before the build pass, so the
                // values read below are whatever these calls left in the maps.
                db.__fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(todoMap);
                db.__fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(subEventMap);
                final ArrayList<com.garnetix.app.android.highlighttodo.db.Event> events = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final com.garnetix.app.android.highlighttodo.db.TodoOne todoOne;
                    final long idValue = cursor.getLong(idColumn);
                    final long id = idValue;
                    final long todoIdValue = cursor.getLong(todoIdColumn);
                    final long todoId = todoIdValue;
                    final long dueDateValue = cursor.getLong(2);
                    final long dueDate = dueDateValue;
                    final int statusValue = cursor.getInt(3);
                    final int status = statusValue;
                    // Columns 4 and 6 hold ints, and the DAO's converter turns them into the
                    // remind and favorite flags.
                    final boolean isRemindValue = converter.fromIntToBoolean(cursor.getInt(4));
                    final boolean isRemind = isRemindValue;
                    final long remindTimeValue = cursor.getLong(5);
                    final long remindTime = remindTimeValue;
                    final boolean isFavoriteValue = converter.fromIntToBoolean(cursor.getInt(6));
                    final boolean isFavorite = isFavoriteValue;
                    final long sortValue = cursor.getLong(7);
                    final long sort = sortValue;
                    String notesValue;
                    // The null check keeps a NULL notes column as a Java null.
                    if (cursor.isNull(8)) {
                        notesValue = null;
                    } else {
                        notesValue = cursor.getString(8);
                    }
                    final String notes = notesValue;
                    final com.garnetix.app.android.highlighttodo.db.TodoOne createdTodoOne = new com.garnetix.app.android.highlighttodo.db.TodoOne(id, todoId, dueDate, status, isRemind, remindTime, isFavorite, sort, notes);
                    todoOne = createdTodoOne;
                    com.garnetix.app.android.highlighttodo.db.Todo todoValue = todoMap.get(cursor.getLong(todoIdColumn), null);
                    final com.garnetix.app.android.highlighttodo.db.Todo _tmpTodo;
                    _tmpTodo = todoValue;
                    ArrayList<com.garnetix.app.android.highlighttodo.db.SubEvent> subEventsValue = subEventMap.get(cursor.getLong(idColumn), null);
                    // A missing entry falls back to an empty list, so each Event gets a non-null
                    // SubEvent list.
                    if (subEventsValue == null) {
                        subEventsValue = new ArrayList<>();
                    }
                    final ArrayList<com.garnetix.app.android.highlighttodo.db.SubEvent> _tmpSubEventsCollection = subEventsValue;
                    final Event _item = new Event(todoOne, _tmpTodo, _tmpSubEventsCollection);
                    events.add(_item);
                }
                // Because the success mark comes last, a throw anywhere above leaves it unset, and
                // endTransaction rolls back.
                __db.setTransactionSuccessful();
                return events;
            } finally {
                cursor.close();
                roomSQLiteQuery.release();
            }
        } finally {
            __db.endTransaction();
        }
    }
}
