package app.db.repository

import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne

class InsertChallengeContinuation(
        private val repository: EventRepository,
        private val todo: Todo,
        private val todoOnes: List<TodoOne>,
        private val subs: List<Sub>) {
    suspend operator fun invoke() {
        // All three values go to the DAO together in one call, in this order.
        repository.eventDao.insertTodoWithTodoOnes(todo, todoOnes, subs)
    }
}
