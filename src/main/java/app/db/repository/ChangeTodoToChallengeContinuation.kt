package app.db.repository

import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne

class ChangeTodoToChallengeContinuation(
        private val repository: EventRepository,
        private val todo: Todo,
        private val todoOne: TodoOne,
        private val todoOnes: List<TodoOne>,
        private val addedSubs: List<Sub>,
        private val updatedSubs: List<Sub>,
        private val deletedSubs: List<Sub>) {
    /**
     * Nothing is written until invoke; all six values go to one updateTodoWithTodoOneAndTodoOnes call, in this order.
     */
    suspend operator fun invoke() {
        repository.eventDao.updateTodoWithTodoOneAndTodoOnes(todo, todoOne, todoOnes, addedSubs, updatedSubs, deletedSubs)
    }
}
