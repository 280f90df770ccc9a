package app.viewmodel

import com.garnetix.app.android.highlighttodo.db.Event

/**
 * Flips the cached completed state of the given todo and applies it
 * to every event that belongs to that todo.
 */
internal fun CalendarViewModel3.DroppedEventsToggle(
    todoId: Long, events: List<Event>,
): List<Event> {
    val completed = completionCache.getOrDefault(todoId, false)
    val toggled = !completed
    completionCache[todoId] = toggled
    return events.map { event ->
        if (event.todoOne.id == todoId) {
            event.copy(isFold = toggled)
        } else {
            event
        }
    }
}
