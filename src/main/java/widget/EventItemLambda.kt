package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.Column
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class EventItemLambda(
    private val events: List<*>,
    private val title: String,
    private val context: Context,
    private val info: WidgetInfo,
    private val colorMap: Map<*, *>,
    private val todos: List<*>,
    private val label: String,
    private val index: Int,
    ) {
        @Composable
        operator fun invoke(itemScope: LazyItemScope, index: Int) {
            // Every element of events must be an AppWidgetEventOne, or this cast throws.
            val event = events[index] as AppWidgetEventOne
            // The item position picks the event and is passed first; the constructor's index goes
            // last.
            Column(content = TodoEventRow(index, event, title, context, info, colorMap, todos, label, this.index))
        }
    }
