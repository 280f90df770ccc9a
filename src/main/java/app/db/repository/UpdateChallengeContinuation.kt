package app.db.repository

import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne

class UpdateChallengeContinuation(
        private val repository: EventRepository,
        private val todo: Todo,
        private val todoOnes: List<TodoOne>,
        private val addedSubs: List<Sub>,
        private val updatedSubs: List<Sub>,
        private val deletedSubs: List<Sub>) {
    suspend operator fun invoke() {
        // One DAO call receives all five values, with the three Sub lists kept apart.
        repository.eventDao.updateTodoWithTodoOnes(todo, todoOnes, addedSubs, updatedSubs, deletedSubs)
    }
}
