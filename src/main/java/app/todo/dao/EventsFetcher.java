package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.EntityConverter;
import com.garnetix.app.android.highlighttodo.db.Event;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EventsFetcher implements Callable {

    public final TodoDaoImpl db;

    public final androidx.room.RoomSQLiteQuery query;

    public EventsFetcher(TodoDaoImpl todoDao2, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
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
                final int index = 0;
                final int index2 = 1;
                final LongSparseArray<com.garnetix.app.android.highlighttodo.db.Todo> todoMap = new LongSparseArray<>();
                final LongSparseArray<ArrayList<com.garnetix.app.android.highlighttodo.db.SubEvent>> subMap = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    final long key = cursor.getLong(index2);
                    todoMap.put(key, null);
                    final long key2 = cursor.getLong(index);
                    ArrayList<com.garnetix.app.android.highlighttodo.db.SubEvent> value = subMap.get(key2, null);
                    if (value == null) {
                        value = new ArrayList<>();
                        subMap.put(key2, value);
                    }
                }
                // Rewinds to before the first row so the second loop starts over; without it
                // moveToNext would find no rows and the list would be empty.
                cursor.moveToPosition(-1);
                db.__fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(todoMap);
                db.__fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(subMap);
                final ArrayList<com.garnetix.app.android.highlighttodo.db.Event> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final com.garnetix.app.android.highlighttodo.db.TodoOne _item0;
                    final long tmpId = cursor.getLong(index);
                    final long tmpTodoId = cursor.getLong(index2);
                    final long tmpDueDate = cursor.getLong(2);
                    final int tmpStatus = cursor.getInt(3);
                    final boolean tmpIsRemind = converter.fromIntToBoolean(cursor.getInt(4));
                    final long tmpRemindTime = cursor.getLong(5);
                    final boolean tmpIsFavorite = converter.fromIntToBoolean(cursor.getInt(6));
                    final long tmpSort = cursor.getLong(7);
                    String tmpNotes;
                    if (cursor.isNull(8)) {
                        tmpNotes = null;
                    } else {
                        tmpNotes = cursor.getString(8);
                    }
                    final com.garnetix.app.android.highlighttodo.db.TodoOne _tmpTodoOne = new com.garnetix.app.android.highlighttodo.db.TodoOne(tmpId, tmpTodoId, tmpDueDate, tmpStatus, tmpIsRemind, tmpRemindTime, tmpIsFavorite, tmpSort, tmpNotes);
                    _item0 = _tmpTodoOne;
                    final com.garnetix.app.android.highlighttodo.db.Todo _tmpTodo;
                    _tmpTodo = todoMap.get(cursor.getLong(index2), null);
                    final ArrayList<com.garnetix.app.android.highlighttodo.db.SubEvent> _tmpSubEventsCollection;
                    ArrayList<com.garnetix.app.android.highlighttodo.db.SubEvent> tmpSubEvents = subMap.get(cursor.getLong(index), null);
                    if (tmpSubEvents == null) {
                        tmpSubEvents = new ArrayList<>();
                    }
                    _tmpSubEventsCollection = tmpSubEvents;
                    final Event _item = new Event(_item0, _tmpTodo, _tmpSubEventsCollection);
                    list.add(_item);
                }
                // The transaction is marked successful only after every row is built; if any step
                // throws, endTransaction runs without the mark and the transaction is rolled back.
                __db.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                roomSQLiteQuery.release();
            }
        } finally {
            __db.endTransaction();
        }
    }
}
