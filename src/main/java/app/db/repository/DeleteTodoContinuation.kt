package app.db.repository

import com.garnetix.app.android.highlighttodo.db.Todo

class DeleteTodoContinuation(
        private val repository: EventRepository,
        private val todo: Todo) {
    suspend operator fun invoke() = repository.eventDao.deleteTodo(todo)
}
