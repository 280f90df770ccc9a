package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.garnetix.app.android.highlighttodo.util.AppWidgetSubOne
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class WeekBodyContent(
    private val widget: WeeklyCalendarAppWidget,
    private val context: Context,
    private val info: WidgetInfo,
    private val dateRange: Pair<Long, Long>,
    private val taskOrder: Int,
    private val colorsByDay: State<Map<Long, List<String>>?>,
    private val dayTodos: State<Map<AppWidgetTodoOne, List<AppWidgetSubOne>>?>
) {

    @Composable
    operator fun invoke() {
        // dateRange.first must be a yyyyMMdd number, or LocalDate.parse throws.
        val first = dateRange.first
        val map = colorsByDay.value
        val list = ArrayList<Pair<Long, List<String>>>(7)
        var i = 0
        // There are always exactly seven entries; dateRange.second is not used here.
        while (i < 7) {
            val date =
                LocalDate.parse(first.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
                    .plusDays(i.toLong())
            val formattedDate = date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
            val dateLong = formattedDate.toLong()
            // The map is looked up with the same yyyyMMdd Long form stored in the pair.
            var todos =
                if (map != null) map.get(date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong())
                else null
            if (todos == null) {
                todos = emptyList()
            }
            val newPair = Pair(dateLong, todos)
            list.add(newPair)
            i++
        }
        // dayTodos.value may still be null before its flow emits, and it is passed to sortTodos as
        // it is.
        val folded = dayTodos.value
        widget.Content(context, info, list, WidgetContent.sortTodos(folded, taskOrder))
    }
}
