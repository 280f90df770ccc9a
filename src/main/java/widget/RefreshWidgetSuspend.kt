package widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class RefreshWidgetSuspend(
    private val widgetId: Int,
    private val variant: Int
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(scope: MutablePreferences) {
        // Resets the stored widget date to today as a yyyyMMdd long.
        scope.set(
            longPreferencesKey("" + widgetId + "_WIDGET_DATE" + variant),
            LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        )
        if (widgetId == 222 || widgetId == 333 || widgetId == 111) {
            scope.set(stringSetPreferencesKey("" + widgetId + "_FOLDED_TODO_ID_SET" + variant), emptySet())
        }
    }
}
