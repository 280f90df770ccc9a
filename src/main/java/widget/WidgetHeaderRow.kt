/*
 * Renders the widget header's three tappable icons: a previous-period arrow, a next-period arrow
 * and an add button. The arrows run PreviousPeriodAction and NextPeriodAction for this widget. The
 * add button starts an activity whose intent is rebuilt on each composition: a shared-preference
 * flag picks the target class, and the widget's current date goes in as START_DATE. Every icon is
 * drawn by HeaderIcon.
 */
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
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import app.main.SharedPreferencesHolder.sharedPreferences
import com.garnetix.app.android.highlighttodo.R

/**
 * 위젯 상단의 버튼 영역을 렌더링합니다.
 *
 * @param context 앱 컨텍스트
 * @param widgetInfo 위젯 정보 객체
 * @param position 쓰이지 않음
 * @param textColor 아이콘 색
 */
@Composable
internal fun RowScope.WidgetHeaderRow(
	context: Context,
	widgetInfo: WidgetInfo,
	position: Int,
	textColor: String,
) {
	// The flag defaults to true, so WelcomeActivity opens unless HAS_PALETTE_HIGHLIGHTER is stored
	// as false. Any exception while reading it also falls back to WelcomeActivity.
	val cls: Class<out Activity> = try {
		if (sharedPreferences.getBoolean("HAS_PALETTE_HIGHLIGHTER", true)) WelcomeActivity::class.java else WidgetTodoCreatorActivity::class.java
	} catch (exception: Exception) {
		WelcomeActivity::class.java
	}

	val intent = Intent(context, cls)
		.apply {
			// CLEAR_TASK only takes effect together with NEW_TASK. Together they start the
			// activity in a fresh task, clearing any existing one.
			addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			putExtra("START_DATE", WidgetContent.getWidgetDate(widgetInfo))
		}

	// Clicks run in a lambda that changes the shown period (245 back, 215 forward); no activity is started.
	Box(
		modifier = GlanceModifier.fillMaxHeight()
			.padding(horizontal = 10.dp)
			.clickable { PreviousPeriodAction(context, widgetInfo)() },
		contentAlignment = Alignment.Center
	) {
		HeaderIcon(R.drawable.ic_arrow_left, textColor)
	}

	Box(
		modifier = GlanceModifier.fillMaxHeight()
			.padding(horizontal = 10.dp)
			.clickable { NextPeriodAction(context, widgetInfo)() },
		contentAlignment = Alignment.Center
	) {
		HeaderIcon(R.drawable.ic_arrow_right, textColor)
	}

	//NOTE 할일 추가 화면으로 이동
	Box(
		modifier = GlanceModifier.fillMaxHeight()
			.padding(horizontal = 10.dp)
			.clickable(
				actionStartActivity(
					intent = intent
				)
			),
		contentAlignment = Alignment.Center
	) {
		HeaderIcon(R.drawable.ic_add_circle, textColor)
	}
}

@Composable
private fun HeaderIcon(resId: Int, color: String) {
	// The icon is a 20dp image tinted with the color ColorPalette.colorOf returns for the color
	// string. Its empty content description leaves it with no spoken label.
	Image(ImageProvider(resId), "", GlanceModifier.size(20.dp), ContentScale.Fit, ColorFilter.tint(ColorProvider(ColorPalette.colorOf(color))))
}
