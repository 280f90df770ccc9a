/*
 * Exposes calendar items one month at a time. monthLiveData holds the selected YearMonth,
 * shiftMonth steps it back or forward by one, and monthEvents runs a new event DAO query each time
 * the month changes. A month must be set before shiftMonth is called, because shiftMonth reads the
 * current value with !!.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import app.db.repository.EventRepository
import app.main.SharedPreferencesHolder
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class CalendarViewModel(application: Application) : ViewModel() {
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CalendarViewModel(application) as T
        }
    }
    val repository = EventRepository(application)

    val monthLiveData : MutableLiveData<YearMonth> by lazy { MutableLiveData<YearMonth>() }
    /**
     * Only -1 and 1 change the month; any other value, including 0, is ignored.
     */
    fun shiftMonth(monthDiff: Int) {
        when (monthDiff) {
            -1 -> monthLiveData.value = monthLiveData.value!!.minusMonths(1)
            1 -> monthLiveData.value = monthLiveData.value!!.plusMonths(1)
        }
    }

    /**
     * switchMap drops the previous query's LiveData when the month changes, so observers only get
     * items for the current month.
     */
    val monthEvents = monthLiveData.switchMap {
        var order = 5
        try {
            val sharedPreferences = SharedPreferencesHolder.sharedPreferences
            // The order read from preferences is passed to the DAO as is; 5 is used when the key
            // is absent.
            order = sharedPreferences.getInt("TASK_ORDER", 5)
        } catch (e:Exception) {
            // keep the default order
        }
        // Both bounds are yyyyMMdd numbers, so a month with 30 days queries yyyyMM01 through
        // yyyyMM30 as plain longs.
        val mainEventsBetween = repository.eventDao.observeCalendarItems(
            order,
            it!!.atDay(1).format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong(),
            it.atEndOfMonth().format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        )
        return@switchMap mainEventsBetween
    }
}
