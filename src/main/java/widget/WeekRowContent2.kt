/*
 * Composable that wraps one row of a week list in a Column. WidgetDayColumnContent draws it from
 * the row index, the whole lists value, the title, the widget info and the date.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.glance.layout.Column
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class WeekRowContent2(
    private val items: List<List<Pair<Long, List<AppWidgetTodoOne>>>>,
    private val lists: List<List<Pair<Long, List<AppWidgetTodoOne>>>>,
    private val title: String,
    private val info: WidgetInfo,
    private val date: Long
) {

    @Composable
    operator fun invoke(index: Int) {
        // The row comes from items while lists goes on whole. WeekListBuilder passes the same list
        // for both, so this row is also lists[index].
        val targetDayTodos = items.get(index)
        Column {
            WidgetDayColumnContent(index, lists, title, info, targetDayTodos, date)(this)
        }
    }
}
