/*
 * A view model exposing one lazily created LiveData of day rows, plus a factory that builds it
 * with the Application; the application is only passed to the constructor and is not kept.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garnetix.app.android.highlighttodo.util.DaySelector

/**
 * Holds the seven day rows of the start-day dialog.
 */
class DaySelectorViewModel(application: Application) : ViewModel() {

    val days: MutableLiveData<List<DaySelector>> by lazy { MutableLiveData() }

    class DaySelectorViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because the factory returns this one type whatever class is asked
         * for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DaySelectorViewModel(application) as T
        }
    }
}
