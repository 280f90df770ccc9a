package app.db.repository

import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne

class UpdateTodo(
    private val repository: EventRepository,
    private val todo: Todo,
    private val todoOne: TodoOne,
    private val addedSubs: List<Sub>,
    private val updatedSubs: List<Sub>,
    private val deletedSubs: List<Sub>,
) {
    suspend operator fun invoke() {
        repository.eventDao.updateTodoOneWithSubs(todo, todoOne, addedSubs, updatedSubs, deletedSubs)
    }
}
