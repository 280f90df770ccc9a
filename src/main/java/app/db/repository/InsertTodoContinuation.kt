package app.db.repository

import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne

class InsertTodoContinuation(
        private val repository: EventRepository,
        private val todo: Todo,
        private val todoOne: TodoOne,
        private val subs: List<Sub>) {
    suspend operator fun invoke() {
        repository.eventDao.insertTodoWithTodoOne(todo, todoOne, subs)
    }
}
