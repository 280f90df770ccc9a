package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.intPreferencesKey
import com.garnetix.app.android.highlighttodo.util.AppWidgetTodoOne
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
internal fun MonthCalendarContent(
	view: WeeklyWidgetView,
	context: Context,
	widgetInfo: WidgetInfo,
	dateKey: Pair<Long, Long>,
	dayState: State<Map<Long, List<AppWidgetTodoOne>>?>,
) {
	val dayObjects = dayState.value
	val monthStart = dateKey.first
	// dateKey.first must print as an eight-digit yyyyMMdd number, or parse throws.
	val monthStartLocalDate: LocalDate =
		LocalDate.parse(monthStart.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
	val monthFirstDayDate: LocalDate = monthStartLocalDate.withDayOfMonth(1)
	val monthFirstDayOfWeek: Int = monthFirstDayDate.dayOfWeek.value

	// The key is built from the widget's class key and id. When no value is stored the week starts
	// on Sunday (ISO 7), so any stored value must use the same Monday 1 to Sunday 7 numbering.
	val firstDayOfWeek: Int =
		widgetInfo.preferences[intPreferencesKey("${widgetInfo.classKey}_CALENDAR_DAY_OF_WEEK${widgetInfo.id}")]
			?: DayOfWeek.SUNDAY.value


	// NOTE - 월의 날짜별 할일 목록을 만들고, 주 단위에 맞게 빈 날짜(-1)를 채움
	val weeks: List<Pair<Long, List<AppWidgetTodoOne>>> = monthFirstDayDate
		.let { date: LocalDate ->
			buildList {
				// Each day becomes a yyyyMMdd Long map key. Days that are absent, or a null state
				// while loading, get an empty list.
				repeat(date.lengthOfMonth()) { index ->
					val todoDate = date.plusDays(index.toLong()).format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
					add(
						todoDate to (dayObjects?.get(todoDate) ?: emptyList())
					)
				}
			}
		}
		.let { list: List<Pair<Long, List<AppWidgetTodoOne>>> ->
			if (monthFirstDayOfWeek == firstDayOfWeek) {
				// When the month already starts on the first weekday, only trailing blanks are
				// needed. A 31-day month gives 31 % 7 = 3, so 4 blanks make 35 cells; a 28-day
				// month gives 0.
				val emptyDayCount: Int = (monthFirstDayDate.lengthOfMonth() % 7).let { if (it == 0) 0 else 7 - it }
				list + buildList(emptyDayCount) {
					for (index in 0 until emptyDayCount) {
						add(-1L to emptyList<AppWidgetTodoOne>())
					}
				}
			} else {
				val previousMonthEmptyDays: List<Pair<Long, List<AppWidgetTodoOne>>> = monthFirstDayOfWeek.let {
					// This is the count of leading blanks, wrapped into 0..6. A month starting
					// Wednesday (3) in a Sunday-first week (7) gives 3 - 7 < 0, so 3 + 7 - 7 = 3
					// blanks.
					if (it.minus(firstDayOfWeek) < 0) it.plus(7).minus(firstDayOfWeek)
					else it.minus(firstDayOfWeek)
				}.let { count: Int ->
					buildList(count) {
						for (index in 0 until count) {
							add(-1L to emptyList<AppWidgetTodoOne>())
						}
					}
				}
				// With 3 leading blanks and 31 days, 34 % 7 = 6 gives 1 trailing blank, so the
				// grid has 35 cells.
				val afterMonthEmptyDayCount: Int = list.size.plus(previousMonthEmptyDays.size).rem(7).let {
					if (it == 0) 0 else 7 - it
				}

				previousMonthEmptyDays + list + buildList(afterMonthEmptyDayCount) {
					for (index in 0 until afterMonthEmptyDayCount) {
						add(-1L to emptyList<AppWidgetTodoOne>())
					}
				}
			}
		}

	//NOTE 월 위젯 렌더링
	view.CalendarContent(context, widgetInfo, weeks)
}
