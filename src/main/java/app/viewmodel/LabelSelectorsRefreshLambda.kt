/*
 * Toggles a color filter: cacheKey becomes the tapped label's color, or is cleared if it already
 * held it. Only that label's selector flips; every other selector is unselected.
 */
package app.viewmodel

import com.garnetix.app.android.highlighttodo.util.Label
import com.garnetix.app.android.highlighttodo.util.LabelSelector

class LabelSelectorsRefreshLambda(
    private val viewModel: CalendarViewModel3,
    private val label: Label,
    private val selectors: List<LabelSelector>,
) : () -> List<LabelSelector> {
    override operator fun invoke(): List<LabelSelector> {
        viewModel.cacheKey =
            if (viewModel.cacheKey == label.color) "" else label.color

        return selectors.map {
            it.copy(isSelected = (it.label.color == label.color && !it.isSelected))
        }
    }
}
