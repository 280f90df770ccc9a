package widget

import android.content.Context
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import androidx.compose.runtime.Composable

/**
 * 날짜 셀을 렌더링합니다.
 *
 * @param items 날짜-할일 목록 쌍 리스트
 * @param context 앱 컨텍스트
 * @param widgetInfo 위젯 정보 객체
 * @param dateKey 기준 연도-월 타임스탬프
 * @param index 날짜 셀 인덱스
 */
@Composable
internal fun DayCellContent(
	items: List<Pair<Long, List<String>>>,
	context: Context,
	widgetInfo: WidgetInfo,
	dateKey: Long,
	index: Int,
) {
	// index must be within items, or this throws.
	val day = items[index]
	WidgetContent.renderDaySection(context, widgetInfo, day, dateKey)
}
