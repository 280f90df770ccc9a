package widget

import androidx.glance.appwidget.lazy.LazyListScope
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

/**
 * 주 단위 리스트 항목을 생성합니다.
 *
 * @param widgetInfo 위젯 정보 객체
 * @param weeks 날짜 정보 목록(날짜, 할일 목록)
 * @param monthStart 월 시작 타임스탬프
 */
fun LazyListScope.WeekListContent(
	widgetInfo: WidgetInfo,
	weeks: List<Pair<Long, List<AppWidgetTodoOne>>>,
	monthStart: Long,
) = item(itemId = Long.MIN_VALUE) { WeekItemContent(widgetInfo, weeks, monthStart) }
