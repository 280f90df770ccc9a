/*
 * Applies one tap on a challenge date: adds or removes the date in the view model's selected set,
 * works out the toggle for that weekday again, and republishes both selector lists. Both LiveData
 * values must already hold lists, because they are read with !!. The caller's scope is cancelled
 * at the end.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import com.garnetix.app.android.highlighttodo.util.ChallengeDateSelector
import com.garnetix.app.android.highlighttodo.util.ChallengeDaySelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ChallengeDateSelectionUpdate(
    private val activity: ChallengeDateSelectorActivity,
    private val selector: ChallengeDateSelector
) {
    fun update(coroutineScope: CoroutineScope) {
        val viewModel = activity.viewModel
        val daySelectors = viewModel.daySelectors.value!!
        val dateSelectors = viewModel.dateSelectors.value!!
        val dayOfWeek = selector.localDate?.dayOfWeek
        // These are all period dates on the tapped weekday, and the weekday toggle turns on only
        // once every one of them is selected.
        val daysAvailable = viewModel.getPeriodDates().filter { it.dayOfWeek == dayOfWeek }
        val isSelected = selector.isSelected
        val selectedDates = viewModel.selectedDates
        when (isSelected) {
            false -> selectedDates.add(selector.localDate!!)
            else -> selectedDates.remove(selector.localDate)
        }

        // Keep the weekday toggle in step with the dates selected on that weekday
        val daySelectorsUpdated: List<ChallengeDaySelector>
        // Example: the period's Mondays are 3, 10 and 17, with 3 and 10 chosen. Tapping 17
        // completes the set and turns Monday on. Tapping a chosen Monday instead turns an active
        // Monday toggle off.
        if (!selectedDates.containsAll(daysAvailable)) {
            val daySelector = daySelectors.firstOrNull { it.dayOfWeek == dayOfWeek }
            if (daySelector != null && daySelector.isSelected && selector.isSelected) {
                daySelectorsUpdated = daySelectors.map {
                    if (it.dayOfWeek == dayOfWeek) {
                        it.copy(isSelected = false)
                    } else {
                        it
                    }
                }
                viewModel.daySelectors.value = daySelectorsUpdated
            }
        } else {
            daySelectorsUpdated = daySelectors.map {
                if (it.dayOfWeek == dayOfWeek) it.copy(isSelected = true) else it
            }
            viewModel.daySelectors.value = daySelectorsUpdated
        }

        val dateSelectorsUpdated = dateSelectors.map {
            // selector still holds its state from before the tap, so the copy inverts it.
            if (it.localDate == selector.localDate) it.copy(isSelected = !selector.isSelected) else it
        }
        viewModel.dateSelectors.value = dateSelectorsUpdated
        coroutineScope.cancel()
    }
}
