package widget

import androidx.glance.appwidget.lazy.LazyListScope
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class WeekListBuilder(
    private val days: List<List<Pair<Long, List<AppWidgetTodoOne>>>>,
    private val title: String,
    private val info: WidgetInfo,
    private val date: Long
) : (LazyListScope) -> Unit {

    override operator fun invoke(lazyColumn: LazyListScope) {
        // No stable keys are given, since NoItemKeyLookup returns the same value for every index.
        // days is passed as both list arguments of WeekRowContent2.
        lazyColumn.items(
            days.size,
            NoItemKeyLookup(days)
        ) { index ->
            WeekRowContent2(days, days, title, info, date)(index)
        }
    }
}
