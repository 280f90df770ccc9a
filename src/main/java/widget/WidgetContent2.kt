package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceTheme
import androidx.glance.currentState
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

/**
 * 위젯 컨텐츠 렌더링.
 *
 * @param widgetId 위젯 ID
 * @param dataSource 데이터 소스 객체
 * @param calendarRepo 캘린더 위젯 뷰
 * @param context 앱 컨텍스트
 */
@Composable
internal fun WidgetContent2(
	widgetId: Int,
	dataSource: WidgetRepository,
	calendarRepo: WeeklyWidgetView,
	context: Context,
) {
	// Preferences come from the current Glance state, so a state update recomposes with new
	// values.
	val widgetInfo: WidgetInfo = WidgetInfo(
		555,
		widgetId,
		currentState<Preferences>(),
	)

	// The month range bounds are used as the query's start and end.
	val monthRange: Pair<Long, Long> = WidgetContent.getMonthRange(widgetInfo)
	//NOTE - 기준 월 할일 불러오기
	val dayState: State<Map<Long, List<AppWidgetTodoOne>>?> = dataSource.eventDao
		.getCalendarItemsFlow(WidgetContent.getTaskOrder(widgetInfo), monthRange.first, monthRange.second)
		.collectAsState(null)

	//NOTE - 기본 주 시작일 불러오기
	//NOTE - 기준 월 첫번째 날짜가 기본 주 시작일과 다를경우 첫번째 날짜로부터 첫주의 나머지 날짜를 구하여 주단위로 묶음
	GlanceTheme {
		// The range's first value must be a yyyyMMdd date. dayState may still be null, which gives
		// empty days.
		MonthCalendarContent(calendarRepo, context, widgetInfo, monthRange, dayState)
	}
}
