/*
 * Holds the search filter being edited, plus its start date, end date, status and count, as
 * LiveData for a filter dialog built through the nested factory.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchFilterViewModel(
    application: Application
) : ViewModel() {

    val editState: MutableLiveData<SearchActivityViewModel.SearchFilter> by lazy { MutableLiveData() }
    private val endDateState: MutableLiveData<Long> by lazy { MutableLiveData() }
    private val startDateState: MutableLiveData<Long> by lazy { MutableLiveData() }
    val statusState: MutableLiveData<Int> by lazy { MutableLiveData() }

    val countState: MutableLiveData<Int> by lazy { MutableLiveData() }

    /**
     * These getters return the private LiveData objects themselves, so callers can both observe
     * and set them.
     */
    val startDate: MutableLiveData<Long> get() = startDateState
    val endDate: MutableLiveData<Long> get() = endDateState
    /**
     * Updates both the observed status and the filter object. editState must hold a filter first,
     * or !! throws.
     */
    fun setStatus(status: Int) {
        statusState.value = status
        editState.value!!.status = status
    }

    class Factory(private val application: Application) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchFilterViewModel(application) as T
        }
    }
}
