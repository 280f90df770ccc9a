package app.viewmodel

import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.SubEvent

class SortedEventsLambda(private val viewModel: CalendarViewModel3) : () -> List<Event> {

    override operator fun invoke(): List<Event> {
        // 先過濾
        val rawEvents= if (viewModel.cacheKey.isBlank()) {
            // dayEvents must hold a value or the !! throws.
            viewModel.dayEvents.value!!
        } else {
            viewModel.dayEvents.value!!.filter {
                it.todo.color == viewModel.cacheKey
            }
        }.map {
            // 再排序
            it.copy(
                subEvents = it.subEvents.sortedWith(SubEventSeqComparator()),
                isFold = viewModel.completionCache.getOrDefault(it.todoOne.id, false)
            )
        }

        return rawEvents

    }

    /**
     * Orders sub-events in ascending seq order.
     */
    class SubEventSeqComparator : Comparator<SubEvent> {
        override fun compare(
            lhs: SubEvent,
            rhs: SubEvent
        ): Int {
            return compareValues(
                lhs.sub.seq,
                rhs.sub.seq
            )
        }
    }

}
