package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.EntityConverter;
import com.garnetix.app.android.highlighttodo.db.Event;
import com.garnetix.app.android.highlighttodo.db.SubEvent;
import com.garnetix.app.android.highlighttodo.db.Todo;
import com.garnetix.app.android.highlighttodo.db.TodoOne;
import androidx.room.util.DBUtil;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EventListQuery implements Callable {
    public final TodoDaoImpl dao;
    public final RoomSQLiteQuery query;

    public EventListQuery(TodoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        TodoDaoImpl todoDao = this.dao;
        RoomDatabase roomDatabase = todoDao.__db;
        EntityConverter converter = todoDao.__entityConverter;
        // Wrapping everything in one transaction makes the main query and both relationship
        // fetches read the same database state.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, true);
            try {
                LongSparseArray<Todo> longSparseArray = new LongSparseArray<>();
                LongSparseArray<ArrayList<SubEvent>> longSparseArray2 = new LongSparseArray<>();
                // first pass collects the keys so the related rows can be loaded in bulk
                while (cursor.moveToNext()) {
                    // Values stay null until __fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo fills them. A repeated id just puts
                    // null again.
                    longSparseArray.put(cursor.getLong(1), null);
                    long key = cursor.getLong(0);
                    if (longSparseArray2.get(key, null) == null) {
                        longSparseArray2.put(key, new ArrayList<>());
                    }
                }
                // This rewinds to before the first row. Without it the second loop's moveToNext
                // would return false and the result would be empty.
                cursor.moveToPosition(-1);
                todoDao.__fetchRelationshipTodoAscomExampleAppAndroidHighlighttodoDbTodo(longSparseArray);
                todoDao.__fetchRelationshipSubOneAscomExampleAppAndroidHighlighttodoDbSubOne(longSparseArray2);
                // The list is sized by the row count, and it gets one Event per cursor row,
                // duplicates included.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    long todoId = cursor.getLong(1);
                    long date = cursor.getLong(2);
                    int position = cursor.getInt(3);
                    boolean fromIntToBoolean = converter.fromIntToBoolean(cursor.getInt(4));
                    long checkedDate = cursor.getLong(5);
                    boolean fromIntToBoolean2 = converter.fromIntToBoolean(cursor.getInt(6));
                    long time = cursor.getLong(7);
                    String string = cursor.isNull(8) ? null : cursor.getString(8);
                    TodoOne todoOne = new TodoOne(id, todoId, date, position, fromIntToBoolean, checkedDate, fromIntToBoolean2, time, string);
                    Todo todo = (Todo) longSparseArray.get(cursor.getLong(1), null);
                    ArrayList arrayList2 = longSparseArray2.get(cursor.getLong(0), null);
                    // Because of the empty-list fallback, Event never receives a null sub list.
                    arrayList.add(new Event(todoOne, todo, arrayList2 == null ? new ArrayList<>() : arrayList2));
                }
                // The transaction is marked successful only after every row is mapped, so an
                // exception during mapping reaches endTransaction without this mark.
                roomDatabase.setTransactionSuccessful();
                cursor.close();
                roomSQLiteQuery.release();
                return arrayList;
            } catch (Throwable th) {
                cursor.close();
                roomSQLiteQuery.release();
                throw th;
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
