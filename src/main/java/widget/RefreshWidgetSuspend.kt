package widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class RefreshWidgetSuspend(
    private val widgetCode: Int,
    private val widgetId: Int
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(scope: MutablePreferences) {
        // The key joins code, suffix and id, so code 222 with id 7 gives "222_WIDGET_DATE7". The
        // date is written as yyyyMMdd digits and parsed into an 8-digit Long.
        scope.set(
            longPreferencesKey("" + widgetCode + "_WIDGET_DATE" + widgetId),
            LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        )
        // Other codes keep their folded set as it is. 222 is the type WidgetRootContent and
        // WeeklyWidgetDeleteSuspend use.
        if (widgetCode == 222 || widgetCode == 333 || widgetCode == 111) {
            scope.set(stringSetPreferencesKey("" + widgetCode + "_FOLDED_TODO_ID_SET" + widgetId), emptySet())
        }
    }
}
