/*
 * Holds the YearMonth that a date-selector dialog shows, as LiveData. Callers must set it before
 * calling either shift method, since both read it with !!. Each shift stores a new YearMonth, so
 * observers see every change.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.YearMonth

class MoveDateSelectorDialogViewModel(application: Application) : ViewModel() {
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MoveDateSelectorDialogViewModel(application) as T
        }
    }

    val selectedMonth: MutableLiveData<YearMonth> by lazy {
        MutableLiveData<YearMonth>()
    }

    fun shiftMonth(amount: Int) {
        when (amount) {
            1 -> selectedMonth.value = selectedMonth.value!!.plusMonths(1)
            -1 -> selectedMonth.value = selectedMonth.value!!.minusMonths(1)
        }
    }

    /**
     * Only 1 and -1 act, and the month is kept, so February 2024 shifted by -1 becomes February
     * 2023.
     */
    fun shiftYear(amount: Int) {
        when (amount) {
            1 -> selectedMonth.value = selectedMonth.value!!.plusYears(1)
            -1 -> selectedMonth.value = selectedMonth.value!!.minusYears(1)
        }
    }
}
