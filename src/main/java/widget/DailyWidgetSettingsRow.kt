package widget

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composer
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.WelcomeActivity
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import com.garnetix.app.android.highlighttodo.util.WidgetInfo
import app.main.SharedPreferencesHolder
import theme.ColorPalette

/**
 * Draws the settings, refresh and add icons in that order, each of size 40 with padding 10, tinted
 * with textColor.
 */
class DailyWidgetSettingsRow(
    private val textSizeIndex: Int,
    private val context: Context,
    private val widgetInfo: WidgetInfo,
    private val textColor: String,
    private val themeColor: String?,
) : Function3<a2.o_2, Composer, Int, Unit> {
    override fun invoke(
        p1: a2.o_2,
        p2: Composer,
        p3: Int,
    ) {
        val imageProvider1 = r1.a_2(R.drawable.ic_setting)
        val size: Float = 40.0f
        val padding: Float = 10.0f
        val colorFilter1 = r1.f_2(r1.x_2(f2.d_2(ColorPalette.colorOf(textColor))))
        val modifier1 = androidx.activity.a0_2.J(a2.q_2.c(a2.q_2.d(size), size), padding, padding)
        val intent = Intent(context, WidgetSettingActivity::class.java)
        // CLEAR_TASK takes effect only together with NEW_TASK, and NEW_TASK is needed to start an
        // activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Hands the widget's stored settings to the settings screen as extras, tied to this widget
        // by appWidgetId and WIDGET_CLASS.
        intent.putExtra("appWidgetId", widgetInfo.id)
        intent.putExtra("WIDGET_CLASS", widgetInfo.classKey)
        intent.putExtra("HAS_ACTION_BAR", true)
        intent.putExtra("THEME_COLOR", themeColor)
        intent.putExtra("TEXT_COLOR", textColor)
        intent.putExtra("TEXT_SIZE_INDEX", textSizeIndex)
        intent.putExtra("WIDGET_ALPHA", WidgetContent.getWidgetAlpha(widgetInfo))
        intent.putExtra("CALENDAR_DAY_OF_WEEK", WidgetContent.getFirstDayOfWeek(widgetInfo))
        intent.putExtra("WIDGET_TASK_ORDER", WidgetContent.getTaskOrder(widgetInfo))
        // Falls back to false when no front-ad flag is stored for this widget.
        intent.putExtra("IS_FRONT_AD_SHOWED", widgetInfo.preferences[WidgetContent.isFrontAdShowedKey(widgetInfo.classKey, widgetInfo.id)] ?: false)
        r1.v_2.a(imageProvider1, "", androidx.activity.a0_2.l(modifier1, u1.q_2.a(intent)), 1, colorFilter1, p2, 32824, 0)
        val imageProvider2 = r1.a_2(R.drawable.ic_refresh)
        val colorFilter2 = r1.f_2(r1.x_2(f2.d_2(ColorPalette.colorOf(textColor))))
        // Refresh runs RefreshWidgetAction in place of launching an activity, so it builds no
        // intent.
        r1.v_2.a(
            imageProvider2,
            "",
            androidx.activity.a0_2.k(androidx.activity.a0_2.J(a2.q_2.c(a2.q_2.d(size), size), padding, padding), RefreshWidgetAction(context, widgetInfo), p2),
            1,
            colorFilter2,
            p2,
            32824,
            0
        )
        val imageProvider3 = r1.a_2(R.drawable.ic_add_circle)
        val colorFilter = r1.f_2(r1.x_2(f2.d_2(ColorPalette.colorOf(textColor))))
        val modifier = androidx.activity.a0_2.J(a2.q_2.c(a2.q_2.d(size), size), padding, padding)
        // The welcome screen is shown unless the flag is stored as false; a missing store counts as set
        var hasPaletteHighlighter: Boolean = true
        try {
            hasPaletteHighlighter = SharedPreferencesHolder.sharedPreferences.getBoolean("HAS_PALETTE_HIGHLIGHTER", true)
        } catch (ignored: Exception) {
        }
        val clazz = if (hasPaletteHighlighter) WelcomeActivity::class.java else WidgetTodoCreatorActivity::class.java
        val creatorIntent = Intent(context, clazz)
        creatorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        creatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The creator opens on the date the widget is currently showing.
        creatorIntent.putExtra("START_DATE", WidgetContent.getWidgetDate(widgetInfo))
        r1.v_2.a(imageProvider3, "", androidx.activity.a0_2.l(modifier, u1.q_2.a(creatorIntent)), 1, colorFilter, p2, 32824, 0)
    }
}
