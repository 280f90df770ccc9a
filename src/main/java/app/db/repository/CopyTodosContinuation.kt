package app.db.repository

import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.Todo

class CopyTodosContinuation(
        private val repository: EventRepository,
        private val dates: LongArray,
        private val todoSubs: Map<Todo, List<Sub>>) {
    suspend operator fun invoke() {
        // Passes both arguments unchanged to saveTodosWithSubs in a single call.
        repository.eventDao.saveTodosWithSubs(dates, todoSubs)
    }
}
