/*
 * Adds one lazy-list item per day and renders each through DayCellContent at its index, with each
 * item ID taken from that day's Long by ItemKeyFunction.
 */
package widget

import android.content.Context
import androidx.glance.appwidget.lazy.LazyListScope
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal fun LazyListScope.DayListContent(
	days: List<Pair<Long, List<String>>>,
	context: Context,
	widgetInfo: WidgetInfo,
	dateKey: Long,
) = items(count = days.size, itemId = ItemKeyFunction(days)) {
	DayCellContent(
		items = days,
		context = context,
		widgetInfo = widgetInfo,
		dateKey = dateKey,
		index = it
	)
}
