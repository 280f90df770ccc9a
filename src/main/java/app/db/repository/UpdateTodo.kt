package app.db.repository

import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne

class UpdateTodo(
    private val repository: EventRepository,
    private val todo: Todo,
    private val todoOne: TodoOne,
    private val subs: List<Sub>,
    private val extraSubs: List<Sub>,
    private val otherSubs: List<Sub>,
) {
    suspend operator fun invoke() {
        repository.eventDao.updateTodoOneWithSubs(todo, todoOne, subs, extraSubs, otherSubs)
    }
}
