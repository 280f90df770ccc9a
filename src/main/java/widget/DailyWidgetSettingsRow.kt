/*
 * Draws three icons in a row: settings, refresh and add. Settings opens WidgetSettingActivity with
 * the widget's id, class key and current look, start day and task order, so that screen can start
 * from the present values. Refresh runs RefreshWidgetAction. Add opens WelcomeActivity or
 * WidgetTodoCreatorActivity, depending on a stored flag, and starts it at the widget's date.
 */
package widget

import android.content.Context
import android.content.Intent
import com.garnetix.app.android.highlighttodo.activity.WelcomeActivity
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.ContentScale
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import app.main.SharedPreferencesHolder

@Composable
fun RowScope.DailyWidgetSettingsRow(
    textSizeIndex: Int,
    context: Context,
    widgetInfo: WidgetInfo,
    textColor: String,
    themeColor: String?,
) {
    // All three icons are tinted with the widget's text colour, so they match its text.
    val colorFilter = ColorFilter.tint(ColorProvider(ColorPalette.colorOf(textColor)))
    // One modifier is shared by all three icons: a 40dp square with 10dp padding on each side,
    // which leaves a 20dp area for the image.
    val modifier = GlanceModifier.size(40.dp).padding(10.dp)
    val intent = Intent(context, WidgetSettingActivity::class.java)
    // The widget starts activities from outside any activity, so NEW_TASK is required; CLEAR_TASK
    // first empties any task the activity would join.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("appWidgetId", widgetInfo.id)
    intent.putExtra("WIDGET_CLASS", widgetInfo.classKey)
    intent.putExtra("HAS_ACTION_BAR", true)
    intent.putExtra("THEME_COLOR", themeColor)
    intent.putExtra("TEXT_COLOR", textColor)
    intent.putExtra("TEXT_SIZE_INDEX", textSizeIndex)
    intent.putExtra("WIDGET_ALPHA", WidgetContent.getWidgetAlpha(widgetInfo))
    intent.putExtra("CALENDAR_DAY_OF_WEEK", WidgetContent.getFirstDayOfWeek(widgetInfo))
    intent.putExtra("WIDGET_TASK_ORDER", WidgetContent.getTaskOrder(widgetInfo))
    // A widget with no stored ad flag sends false.
    intent.putExtra("IS_FRONT_AD_SHOWED", widgetInfo.preferences[WidgetContent.isFrontAdShowedKey(widgetInfo.classKey, widgetInfo.id)] ?: false)
    Image(ImageProvider(R.drawable.ic_setting), "", modifier.clickable(actionStartActivity(intent)), ContentScale.Fit, colorFilter)
    Image(ImageProvider(R.drawable.ic_refresh), "", modifier.clickable(RefreshWidgetAction(context, widgetInfo)), ContentScale.Fit, colorFilter)
    // The welcome screen is shown unless the flag is stored as false; a missing store counts as set
    var hasPaletteHighlighter: Boolean = true
    // Any exception while reading keeps the default of true.
    try {
        hasPaletteHighlighter = SharedPreferencesHolder.sharedPreferences.getBoolean("HAS_PALETTE_HIGHLIGHTER", true)
    } catch (ignored: Exception) {
    }
    val clazz = if (hasPaletteHighlighter) WelcomeActivity::class.java else WidgetTodoCreatorActivity::class.java
    val creatorIntent = Intent(context, clazz)
    creatorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    creatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The creator opens on the day the widget is currently showing.
    creatorIntent.putExtra("START_DATE", WidgetContent.getWidgetDate(widgetInfo))
    Image(ImageProvider(R.drawable.ic_add_circle), "", modifier.clickable(actionStartActivity(creatorIntent)), ContentScale.Fit, colorFilter)
}
