/*
 * Returns copies of the given label selectors, each deselected, after setting the view model's
 * cacheKey to an empty string.
 */
package app.viewmodel

import com.garnetix.app.android.highlighttodo.util.LabelSelector

class ClearLabelSelectorsCoroutine(private val viewModel: CalendarViewModel3, private val selectors: List<LabelSelector>) : () -> List<LabelSelector> {

    override fun invoke(): List<LabelSelector> {
        viewModel.cacheKey = ""

        return selectors.map { it.copy(isSelected = false) }
    }
}
