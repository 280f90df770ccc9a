package widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager

/** At the day change (or boot / update) a placed widget goes back to today, as the refresh icon does. */
internal class UpdateAllScopeAction(
    private val widgetCode: Int,
    private val manager: GlanceAppWidgetManager,
    private val glanceId: GlanceId
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        RefreshWidgetSuspend(widgetCode, manager.getAppWidgetId(glanceId))(prefs)
    }
}
