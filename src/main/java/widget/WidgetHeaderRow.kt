package widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import com.garnetix.app.android.highlighttodo.activity.WelcomeActivity
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import preference.sharedPreferences

/**
 * 위젯 상단의 버튼 영역을 렌더링합니다.
 *
 * @param context 앱 컨텍스트
 * @param widgetInfo 위젯 정보 객체
 * @param position 색상 팔레트 인덱스
 * @param todoId 할 일 ID
 */
@Composable
internal fun RowScope.WidgetHeaderRow(
	context: Context,
	widgetInfo: WidgetInfo,
	position: Int,
	todoId: String,
) {
	// Both a failed preference read and an unset flag lead to WelcomeActivity.
	val cls: Class<out Activity> = try {
		if (sharedPreferences.getBoolean("HAS_PALETTE_HIGHLIGHTER", true)) WelcomeActivity::class.java else WidgetTodoCreatorActivity::class.java
	} catch (exception: Exception) {
		WelcomeActivity::class.java
	}

	val intent = Intent(context, cls)
		.apply {
			// FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK,
			// which a start from a widget also needs.
			addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			// Passes the widget's current date to the opened screen.
			putExtra("START_DATE", getWidgetDate(widgetInfo))
		}

	// Clicks run in a lambda that changes the shown month; no activity is started.
	Box(
		modifier = a2.q_2.f()
			.padding(horizontal = 10.dp)
			.clickable { moveToPreviousMonth(context, widgetInfo) },
		contentAlignment = a2.a_2.e
	) {
		PreviousMonthButton(position, todoId)
	}

	Box(
		modifier = a2.q_2.f()
			.padding(horizontal = 10.dp)
			.clickable { moveToNextMonth(context, widgetInfo) },
		contentAlignment = a2.a_2.f
	) {
		NextMonthButton(position, todoId)
	}

	//NOTE 할일 추가 화면으로 이동
	Box(
		modifier = a2.q_2.f()
			.padding(horizontal = 10.dp)
			.clickable(
				actionStartActivity(
					intent = intent
				)
			),
		contentAlignment = a2.a_2.f
	) {
		// Tapping opens the activity chosen above.
		AddTodoButton(position, todoId)
	}
}
