package app.viewmodel

import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.util.Label
import com.garnetix.app.android.highlighttodo.util.LabelSelector

internal fun CalendarViewModel3.LabelSelectorsCollector(
    ls: List<Label>,
): List<LabelSelector> {
    val lsColors = ls.map { l -> l.color }
    // Drops the selected color once no label carries it.
    if (lsColors.contains(this.cacheKey).not() ) {
        this.cacheKey = ""
    }
    // if the label color not exist, append label with color=color and name=color.
    val lsColors1 = ls.map { l -> l.color }
    // Each color with no label gets one selector named after that color.
    val noneLabels = this.dayEvents.value?.filter { e: Event ->
        !lsColors1.contains(e.todo.color)
    }
        ?.distinctBy { e -> e.todo.color }
        ?.map { e -> LabelSelector(Label(e.todo.color, e.todo.color), (e.todo.color == cacheKey)) }
        ?: emptyList<LabelSelector>()
    val labels =
        noneLabels + ls.map {LabelSelector(it, (it.color == cacheKey))}
    // Sorting by name mixes these color-named selectors in with the real labels.
    return labels.sortedBy { it.label.name }
}
