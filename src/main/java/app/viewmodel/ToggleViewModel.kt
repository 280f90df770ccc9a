/*
 * Holds one Boolean flag as LiveData, which has no value until setFlag is called.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ToggleViewModel(application: Application) : ViewModel() {

    val flagState: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun setFlag(flag: Boolean) {
        flagState.value = flag
    }

    class ToggleFactory(private val application: Application) : ViewModelProvider.Factory {

        /**
         * Returns a new ToggleViewModel whatever modelClass is requested, through an unchecked
         * cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ToggleViewModel(application) as T
        }
    }
}
