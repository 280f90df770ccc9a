package widget

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Clears every per-widget setting stored under class key 444 for one app widget id. The key must
 * match the one the entries were written with, or they stay behind.
 */
internal class OnDeleteAction(val appWidgetId: Int) {

    operator fun invoke(
        prefs: MutablePreferences
    ) {

        // Delete widget date
        prefs.remove(WidgetContent.widgetDateKey(classKey = 444, id = appWidgetId))

        // Delete has action bar
        prefs.remove(WidgetContent.hasActionBarKey(classKey = 444, id = appWidgetId))

        // Delete theme color
        prefs.remove(WidgetContent.themeColorKey(classKey = 444, id = appWidgetId))

        // Delete text color
        prefs.remove(WidgetContent.textColorKey(classKey = 444, id = appWidgetId))

        // Delete text size index
        prefs.remove(WidgetContent.textSizeIndexKey(classKey = 444, id = appWidgetId))

        // Delete widget alpha
        prefs.remove(WidgetContent.widgetAlphaKey(classKey = 444, id = appWidgetId))

        // Delete start day of week
        prefs.remove(WidgetContent.dayOfWeekKey(classKey = 444, id = appWidgetId))

        // Delete task order
        prefs.remove(WidgetContent.taskOrderKey(classKey = 444, id = appWidgetId))

        // Delete front ad showed status
        prefs.remove(WidgetContent.isFrontAdShowedKey(classKey = 444, id = appWidgetId))
    }
}
