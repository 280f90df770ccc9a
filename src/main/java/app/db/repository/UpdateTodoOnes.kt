package app.db.repository

import com.garnetix.app.android.highlighttodo.db.TodoOne

class UpdateTodoOnes(
    private val repository: EventRepository,
    private val todoOnes: List<TodoOne>,
) {
    /**
     * Returns countTodoOnes for the whole list as given, even when it is empty.
     */
    suspend operator fun invoke() = repository.eventDao.updateTodoOnes(todoOnes)
}
