/*
 * Groups a context, a glance ID, a result slot, the widget and state bits.
 */
package widget

import android.content.Context
import androidx.glance.GlanceId

private class OnDeleteContinuation3(
	val context: Context,
	val glanceId: GlanceId,
	var result: Any?,
	val widget: WeeklyCalendarAppWidget,
	var stateBits: Int,
)
