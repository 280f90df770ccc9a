/*
 * Tints the widget theme preview's background with a color string, using SRC_ATOP so only the
 * drawable's opaque pixels take the color.
 */
package app.ui.handlers

import android.graphics.Color
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity

internal class WidgetColorUpdater(private val widgetActivity: WidgetSettingActivity): (String) -> Unit {

    override operator fun invoke(receiver: String) {

        val colorMode = BlendModeCompat.SRC_ATOP

        // Color.parseColor throws IllegalArgumentException on a string it can't parse.
        widgetActivity.binding.ivTheme.background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(receiver), colorMode))

    }

}
