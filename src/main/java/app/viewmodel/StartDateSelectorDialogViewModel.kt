/*
 * Keeps the year-month shown by the start date dialog, which steps one month or one year at a
 * time, and provides a factory that builds the view model.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.YearMonth

class StartDateSelectorDialogViewModel(application: Application) : ViewModel() {

    val monthState: MutableLiveData<YearMonth> by lazy { MutableLiveData() }

    /**
     * Any direction other than -1 or +1 leaves the month unchanged. If monthState is null, !!
     * throws.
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

    class YearMonthFactory(private val application: Application) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StartDateSelectorDialogViewModel(application) as T
        }
    }
}
