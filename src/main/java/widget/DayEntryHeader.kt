package widget

import androidx.compose.runtime.Composer

class DayEntryHeader(private val dayEntry: Pair<Long, List<String>>) : Function3<a2.o_2, Composer, Int, Unit> {
    override fun invoke(
        p1: a2.o_2,
        p2: Composer,
        p3: Int,
    ) {
        // Always renders three labels; getOrNull passes null for a missing slot instead of
        // throwing.
        WidgetContent.renderLabel(48, p2, dayEntry.second.getOrNull(0))
        WidgetContent.renderLabel(48, p2, dayEntry.second.getOrNull(1))
        WidgetContent.renderLabel(48, p2, dayEntry.second.getOrNull(2))
    }
}
