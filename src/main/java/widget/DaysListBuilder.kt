package widget

import android.content.Context
import androidx.glance.appwidget.lazy.LazyListScope
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

/**
 * Fills the lazy column with one row per day. Each row is keyed by its pair's first value, so it
 * keeps its identity when the list changes.
 */
internal class DaysListBuilder(
    private val days: ArrayList<Pair<Long, List<String>>>,
    private val context: Context,
    private val info: WidgetInfo,
    private val date: Long
) : (LazyListScope) -> Unit {

    override operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            days.size,
            ItemKeyLookup(days)
        ) { index ->
            TodoItemContent(days, context, info, date)(index)
        }
    }
}
