/*
 * Preference edit that removes ten per-widget keys, each built by WidgetContent for widget type
 * 222 and the given id. This covers date, theme, text, alpha, folding, weekday, order and ad
 * settings.
 */
package widget

import androidx.datastore.preferences.core.MutablePreferences

internal class WeeklyWidgetDeleteSuspend(private val widgetId: Int) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(scope: MutablePreferences) {
        // 222 is the type WidgetRootContent and RefreshWidgetSuspend use, so these keys match the
        // ones they read and write.
        val widgetType = 222
        // Removing a key that is absent changes nothing, so this edit can run more than once.
        scope.remove(WidgetContent.widgetDateKey(widgetType, widgetId))
        scope.remove(WidgetContent.hasActionBarKey(widgetType, widgetId))
        scope.remove(WidgetContent.themeColorKey(widgetType, widgetId))
        scope.remove(WidgetContent.textColorKey(widgetType, widgetId))
        scope.remove(WidgetContent.textSizeIndexKey(widgetType, widgetId))
        scope.remove(WidgetContent.widgetAlphaKey(widgetType, widgetId))
        scope.remove(WidgetContent.foldedTodoIdSetKey(widgetType, widgetId))
        scope.remove(WidgetContent.dayOfWeekKey(widgetType, widgetId))
        scope.remove(WidgetContent.taskOrderKey(widgetType, widgetId))
        scope.remove(WidgetContent.isFrontAdShowedKey(widgetType, widgetId))
    }
}
