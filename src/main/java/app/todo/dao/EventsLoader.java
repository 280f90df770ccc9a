package app.todo.dao;

import android.database.Cursor;

import com.garnetix.app.android.highlighttodo.db.Event;
import com.garnetix.app.android.highlighttodo.db.SubEvent;
import com.garnetix.app.android.highlighttodo.db.Todo;
import com.garnetix.app.android.highlighttodo.db.TodoOne;

import f.u_2;
import o.g_2;
import w2.t_2;
import w2.y_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Compact form of the same two-pass query: keys first, then batch loads, then one Event per row.
 */
public final class EventsLoader implements Callable {
    public final TodoDao2 db;
    public final y_2 query;

    public EventsLoader(TodoDao2 todoDao2, y_2 roomSQLiteQuery) {
        this.db = todoDao2;
        this.query = roomSQLiteQuery;
    }

    // Reads the events in one transaction and attaches each row's todo and sub-events.
    @Override
    public final Object call() {
        t_2 roomDatabase = this.db.__db;
        roomDatabase.c();
        try {
            Cursor cursor = u_2.D(this.db.__db, this.query, true);
            try {
                g_2<Todo> todoMap = new g_2<>();
                g_2<ArrayList<SubEvent>> subEventMap = new g_2<>();
                while (cursor.moveToNext()) {
                    todoMap.f(cursor.getLong(1), null);
                    ArrayList<SubEvent> subEvents = subEventMap.d(cursor.getLong(0), null);
                    if (subEvents == null) {
                        // Stores a fresh list only when the id has none yet, so a repeated event
                        // id keeps its first list.
                        subEventMap.f(cursor.getLong(0), new ArrayList<>());
                    }
                }
                // Without this rewind the second loop would find the cursor past the last row and
                // add nothing.
                cursor.moveToPosition(-1);
                this.db.loadTodosByIds(todoMap);
                this.db.loadSubOnesByTodoOneIds(subEventMap);
                ArrayList events = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    TodoOne todoOne = new TodoOne(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getInt(3), this.db.__entityConverter.fromIntToBoolean(cursor.getInt(4)), cursor.getLong(5), this.db.__entityConverter.fromIntToBoolean(cursor.getInt(6)), cursor.getLong(7), cursor.isNull(8) ? null : cursor.getString(8));
                    // The sub-event lookup runs twice; the second result is used when the first is
                    // non-null, otherwise a new empty list.
                    events.add(new Event(todoOne, todoMap.d(cursor.getLong(1), null), subEventMap.d(cursor.getLong(0), null) != null ? subEventMap.d(cursor.getLong(0), null) : new ArrayList()));
                }
                roomDatabase.p();
                return events;
            } finally {
                cursor.close();
                this.query.release();
            }
        } finally {
            roomDatabase.k();
        }
    }
}
