/*
 * Removes ten per-widget preference entries for one widget. Each key is built from the fixed class
 * key 333 and the widget id, so the deleted widget leaves none of these settings behind.
 */
package widget

import androidx.datastore.preferences.core.MutablePreferences

class MonthlyAppWidgetOnDeleteAction(private val widgetId: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        // Keys for other widget ids or class keys are left alone, and removing a key that is
        // absent does nothing.
        p1.remove(WidgetContent.widgetDateKey(333, widgetId))
        p1.remove(WidgetContent.hasActionBarKey(333, widgetId))
        p1.remove(WidgetContent.themeColorKey(333, widgetId))
        p1.remove(WidgetContent.textColorKey(333, widgetId))
        p1.remove(WidgetContent.textSizeIndexKey(333, widgetId))
        p1.remove(WidgetContent.widgetAlphaKey(333, widgetId))
        p1.remove(WidgetContent.foldedTodoIdSetKey(333, widgetId))
        p1.remove(WidgetContent.dayOfWeekKey(333, widgetId))
        p1.remove(WidgetContent.taskOrderKey(333, widgetId))
        p1.remove(WidgetContent.isFrontAdShowedKey(333, widgetId))
    }
}
