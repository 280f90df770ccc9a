package widget

import androidx.compose.runtime.Composable
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.AppWidgetEventOne
import theme.ColorPalette

class EventRowContent2(
    val index: Int,
    val selectedIds: List<Long>,
    val event: AppWidgetEventOne,
    val title: String
) {
    @Composable
    operator fun invoke() {
        // index must be within ColorPalette.colors, or the lookup throws.
        val i = ColorPalette.colors[index].value
        val style = e2.g_2(null, b0.c_2(i), e2.b_2(700), e2.c_2(5), null, 105)
        e2.f_2.a("", androidx.activity.a0_2.K(a2.q_2.g(r1.r_2.a_2.b), 0.0f, 11, 1), style)
        val id = event.id
        // Arrow points down when this event's id is in selectedIds, up otherwise.
        val iconRes = if (selectedIds.contains(id)) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up
        val size = 15f
        r1.v_2.a(
            r1.a_2(iconRes),
            "",
            a2.q_2.c(a2.q_2.d(size), size),
            1,
            r1.f_2(
                r1.x_2(
                    f2.d_2(ColorPalette.getR(title))
                )
            )
        )
    }
}
