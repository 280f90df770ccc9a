/*
 * Maps a list position to the id of the event at that position.
 */
package widget

import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne

class EventIdLookup(private val events: List<AppWidgetEventOne>) : Function1<Int, Long> {
    override fun invoke(p1: Int): Long {
        return events[p1].id
    }
}
