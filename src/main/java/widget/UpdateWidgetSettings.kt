/*
 * Copies one widget's settings from WorkManager input Data into a preferences editor, using keys
 * built by WidgetContent from the widget class and id. Each value missing from the input falls
 * back to a fixed default. run only stages the values in the given MutablePreferences and does not
 * persist them itself.
 */
package widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.work.Data
import java.time.DayOfWeek

class UpdateWidgetSettings(
    private val editor: MutablePreferences,
    private val classKey: Int,
    private val widgetId: Int,
    private val inputData: Data,
) {
    fun run() {
        // The action bar defaults to shown when the input has no flag.
        editor.set(
            WidgetContent.hasActionBarKey(classKey, widgetId),
            inputData.getBoolean("HAS_ACTION_BAR", true)
        )
        // getString returns null when the key is absent, so the theme falls back to black.
        editor.set(
            WidgetContent.themeColorKey(classKey, widgetId),
            inputData.getString("THEME_COLOR") ?: "#000000"
        )
        editor.set(
            WidgetContent.textColorKey(classKey, widgetId),
            inputData.getString("TEXT_COLOR") ?: "#FFFFFF"
        )
        // The default index 2 is used when no size index was sent.
        editor.set(
            WidgetContent.textSizeIndexKey(classKey, widgetId),
            inputData.getInt("TEXT_SIZE_INDEX", 2)
        )
        editor.set(
            WidgetContent.widgetAlphaKey(classKey, widgetId),
            inputData.getInt("WIDGET_ALPHA", 1)
        )
        editor.set(
            WidgetContent.taskOrderKey(classKey, widgetId),
            inputData.getInt("WIDGET_TASK_ORDER", 5)
        )
        editor.set(
            WidgetContent.isFrontAdShowedKey(classKey, widgetId),
            inputData.getBoolean("IS_FRONT_AD_SHOWED", false)
        )

        // Widget class 111 stores no first day of week
        if (classKey != 111) {
            // When the input has no value, the default is DayOfWeek.SUNDAY.value, which is 7 in
            // java.time numbering, where Monday is 1.
            editor.set(
                WidgetContent.dayOfWeekKey(classKey, widgetId),
                inputData.getInt(
                    "CALENDAR_DAY_OF_WEEK",
                    DayOfWeek.SUNDAY.value
                )
            )
        }
    }
}
