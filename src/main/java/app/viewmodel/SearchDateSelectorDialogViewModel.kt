/*
 * Keeps the year-month shown by the search date dialog and the chosen date range. shiftMonth and
 * shiftYear step the month, and the factory builds the view model.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.YearMonth

class SearchDateSelectorDialogViewModel(application: Application) : ViewModel() {

    val monthState: MutableLiveData<YearMonth> by lazy { MutableLiveData() }
    val rangeState: MutableLiveData<Pair<Long, Long>> by lazy { MutableLiveData() }

    /**
     * Only -1 and +1 move the month, and any other direction is ignored. monthState must already
     * hold a value, or !! throws.
     */
    fun shiftMonth(direction: Int) {
        when (direction) {
            -1 -> monthState.value = monthState.value!!.minusMonths(1)
            +1 -> monthState.value = monthState.value!!.plusMonths(1)
        }
    }

    fun shiftYear(direction: Int) {
        when (direction) {
            -1 -> monthState.value = monthState.value!!.minusYears(1)
            +1 -> monthState.value = monthState.value!!.plusYears(1)
        }
    }

    class MonthNavigatorFactory(private val application: Application) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchDateSelectorDialogViewModel(application) as T
        }
    }
}
