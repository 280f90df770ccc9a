/*
 * Fills a lazy column with a single day section built from the seventh entry of calendarDays and
 * the stored date key.
 */
package widget

import android.content.Context
import androidx.glance.appwidget.lazy.LazyListScope
import com.garnetix.app.android.highlighttodo.util.WidgetInfo

class LazyColumnLambda(
    private val dateKey: Long,
    private val context: Context,
    private val info: WidgetInfo,
    private val calendarDays: List<Pair<Long, List<String>>>,
    ) : (LazyListScope) -> Unit {
        /**
         * calendarDays needs at least seven entries, or calendarDays[6] throws.
         */
        override fun invoke(lazyColumn: LazyListScope) {
            // The seventh entry is shown as one item, keyed by its date
            lazyColumn.item(calendarDays[6].first) {
                WidgetContent.renderDaySection(
                    context, info,
                    calendarDays[6],
                    dateKey,
                )
            }
        }
    }
