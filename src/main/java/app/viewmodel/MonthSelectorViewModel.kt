/*
 * Holds the selected year and month as observable state, created through its own factory, and
 * steps that value a whole year back or forward.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Month
import java.time.YearMonth

class MonthSelectorViewModel(application: Application) : ViewModel() {
    object Constants {
        val MONTHS = Month.entries
    }

    val yearMonth by lazy { MutableLiveData<YearMonth>() }

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MonthSelectorViewModel(application) as T
        }
    }

    /**
     * Only -1 and 1 change the value, each by one year; any other direction does nothing, and the
     * value must already be set or the non-null assertion throws.
     */
    fun shiftMonth(direction: Int) {
        when (direction) {
            -1 -> { yearMonth.value = yearMonth.value!!.minusYears(1) }
            1 -> { yearMonth.value = yearMonth.value!!.plusYears(1) }
        }
    }
}
