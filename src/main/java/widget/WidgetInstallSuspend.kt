/*
 * Preference edit that copies one widget's style settings from WorkManager input Data into
 * preferences. Any key the Data lacks gets a fixed default.
 */
package widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.work.Data

internal class WidgetInstallSuspend(
    private val widgetId: Int,
    private val widgetIndex: Int,
    private val workData: Data
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(scope: MutablePreferences) {
        scope.set(
            WidgetContent.themeColorKey(widgetId, widgetIndex),
            workData.getString("THEME_COLOR") ?: "#000000"
        )
        scope.set(
            WidgetContent.textColorKey(widgetId, widgetIndex),
            workData.getString("TEXT_COLOR") ?: "#FFFFFF"
        )
        scope.set(
            WidgetContent.textSizeIndexKey(widgetId, widgetIndex),
            workData.getInt("TEXT_SIZE_INDEX", 2)
        )
        scope.set(
            WidgetContent.widgetAlphaKey(widgetId, widgetIndex),
            workData.getInt("WIDGET_ALPHA", 1)
        )
        // When absent, the action bar defaults to shown and the front-ad flag to false. Date,
        // folding, weekday and order keys are not written here.
        scope.set(
            WidgetContent.hasActionBarKey(widgetId, widgetIndex),
            workData.getBoolean("HAS_ACTION_BAR", true)
        )
        scope.set(
            WidgetContent.isFrontAdShowedKey(widgetId, widgetIndex),
            workData.getBoolean("IS_FRONT_AD_SHOWED", false)
        )
    }
}
