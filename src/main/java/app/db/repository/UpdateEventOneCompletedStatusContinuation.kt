package app.db.repository

import com.garnetix.app.android.highlighttodo.db.TodoOne

class UpdateEventOneCompletedStatusContinuation(
        private val repository: EventRepository,
        private val todoOne: TodoOne,
        private val ids: List<Long>) {
    suspend operator fun invoke() {
        repository.eventDao.saveTodoOneWithSubIds(todoOne, ids)
    }
}
