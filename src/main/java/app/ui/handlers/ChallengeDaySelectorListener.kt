/*
 * Toggles one weekday in the challenge date picker. It runs on the default dispatcher and adds or
 * removes every period date that falls on that weekday in the view model's selected dates. It then
 * posts new weekday and date lists.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import app.adapter.ChallengeDayAdapter
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import com.garnetix.app.android.highlighttodo.util.ChallengeDaySelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ChallengeDaySelectorListener(private val activity: ChallengeDateSelectorActivity) : ChallengeDayAdapter.OnDaySelectedListener {
  override fun onDaySelected(selector: ChallengeDaySelector) {
    activity.lifecycleScope.launch(Dispatchers.Default) {
      activity.viewModel.run {
        // Both lists must already be loaded: the !! throws if either LiveData has no value yet.
        val selectors = daySelectors.value!!
        val dates = dateSelectors.value!!

        // NOTE: 선택한 요일에 해당하는 날짜를 선택 목록에 추가하거나 제거
        val filteredDates = getPeriodDates().filter { it.dayOfWeek == selector.dayOfWeek }
        // The check reads the state before the toggle: tapping an unselected weekday adds its
        // dates, and tapping a selected one removes them.
        if (selector.isSelected.not())
          selectedDates.addAll(filteredDates)
        else
          selectedDates.removeAll(filteredDates.toSet())

        // NOTE: 같은 요일 항목의 선택 상태를 반전
        val converted1 = selectors.map {
          if (it.dayOfWeek == selector.dayOfWeek)
            selector.copy(isSelected = selector.isSelected.not())
          else it
        }

        val converted2 = dates.map {
          // Dates with no LocalDate, or marked unavailable, keep their current state.
          if (it.localDate?.dayOfWeek == selector.dayOfWeek && it.isAvailable)
            it.copy(isSelected = selector.isSelected.not())
          else it
        }

        // postValue is needed because this runs off the main thread; observers receive the lists
        // later, on the main thread.
        daySelectors.postValue(converted1)
        dateSelectors.postValue(converted2)
      }
      cancel()
    }
  }
}
