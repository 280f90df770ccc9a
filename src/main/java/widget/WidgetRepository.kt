package widget

import com.garnetix.app.android.highlighttodo.GlobalApplication
import com.garnetix.app.android.highlighttodo.db.EventDB
import app.todo.dao.TodoDao

class WidgetRepository(application: GlobalApplication) {
    /**
     * The !! throws NullPointerException at construction if getInstance returns null.
     */
    val eventDao: TodoDao = EventDB.getInstance(application)!!.eventDao()
}
