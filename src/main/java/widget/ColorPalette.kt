package widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.main.withAlpha

/** Colours and text sizes of the widgets: hex strings ("#RRGGBB") as stored in the widget settings. */
object ColorPalette {

    /** Text sizes by the TEXT_SIZE_INDEX setting (default 2). */
    val fontSizes: List<TextUnit> = listOf(10.sp, 12.sp, 14.sp, 16.sp, 18.sp)

    fun colorOf(hex: String): Color = Color(android.graphics.Color.parseColor(hex))

    /** The colour at an alpha percentage (0-100). */
    fun color(alpha: Int, hex: String): Color = colorOf(withAlpha(alpha, hex))
}
