/*
 * Fills a Glance lazy list with one item per date-key pair. Each item is keyed through
 * IndexToIdMapper and rendered by EventItemContent with the shared date key, context and widget
 * info.
 */
package widget

import android.content.Context
import androidx.glance.appwidget.lazy.LazyListScope
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

internal class WeekItemsLazyLambda(
    private val `$dateKeys`: ArrayList<Pair<Long, List<String>>>,
    private val `$context`: Context,
    private val `$info`: WidgetInfo,
    private val `$dateKey`: Long
) : Function1<LazyListScope, Unit> {
  override fun invoke(p1: LazyListScope) {
    // The item count equals the list size, so an empty list adds no items.
    p1.items(`$dateKeys`.size, IndexToIdMapper(`$dateKeys`)) { index ->
      EventItemContent(`$dateKey`,
          `$context`, `$info`, `$dateKeys`)(index)
    }
  }
}
