/*
 * Holds one untyped MutableLiveData that is created on first access and shared through the view
 * model. The view model itself never sets its value.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LazyLiveDataViewModel(application: Application) : ViewModel() {
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LazyLiveDataViewModel(application) as T
        }
    }

    val lazyLiveData : MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
}
