package widget

import androidx.compose.runtime.Composer
import theme.ColorPalette

class ColorBadge(private val colorHex: String?) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) != 2 || !p1.skipping) {
            val size = 4.0f
            val modifier = a2.q_2.c(a2.q_2.d(size), size)
            // A null colorHex falls back to ColorPalette.DEFAULT, so the 4-by-4 badge is always
            // drawn.
            val bgColor = if (colorHex != null) ColorPalette.colorOf(colorHex) else ColorPalette.DEFAULT
            e2.f_2.a("", r1.c_2.a(modifier, f2.d_2(bgColor)), null, 0, p1, 6, 12)
        } else p1.skipToGroupEnd()
    }
}
