/*
 * Composable for a box padded 15dp on each side that shows ArrowIconContent. On tap it runs
 * NextPeriodAction, which queues AppWidgetWorker for this widget.
 */
package widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.padding
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class WidgetContentLambda2(
    private val context: Context,
    private val info: WidgetInfo,
    private val styleIndex: Int,
    private val title: String
) {

    @Composable
    operator fun invoke() {
        Box(
            a2.q_2.f()
                .padding(horizontal = 15.dp)
                .clickable(NextPeriodAction(context, info)),
            Alignment.f
        ) {
            ArrowIconContent(styleIndex, title)()
        }
    }
}
