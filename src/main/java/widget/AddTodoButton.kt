package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import com.garnetix.app.android.highlighttodo.R
import palette.ColorPalette

/**
 * 할일 추가 버튼을 렌더링합니다.
 *
 * @param position 색상 팔레트 인덱스
 * @param todoId 할 일 ID
 */
@Composable
internal fun AddTodoButton(
	position: Int,
	todoId: String,
) {
	// position indexes ColorPalette.palettes directly, so a value outside its range throws.
	WidgetContent.renderProgress(ColorPalette.palettes[position].color, 10)

	// The empty content description gives the icon no spoken label.
	Image(
		provider = ImageProvider(R.drawable.ic_add_circle),
		contentDescription = "",
		modifier = 20.dp.let { GlanceModifier.size(it) },
		contentScale = ContentScale.Fit,
		colorFilter = ColorProvider(ColorPalette.colorOf(todoId)).let { ColorFilter.tint(it) }
	)
}
