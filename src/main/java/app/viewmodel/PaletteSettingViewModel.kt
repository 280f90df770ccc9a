/*
 * Holds LiveData for a palette settings screen, each created lazily on first access. The
 * get-prefixed properties return the same instances as title, count, enabled and selectedIndex,
 * and the nested factory builds this view model for ViewModelProvider.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaletteSettingViewModel(
        application: Application
) : ViewModel() {
    val title by lazy {
        MutableLiveData<String>()
    }

    /**
     * Unlike the by-lazy properties, visible, items and selected expose the Lazy wrapper itself,
     * so callers reach the LiveData through .value.
     */
    val visible = lazy {
        MutableLiveData<String>()
    }

    val items = lazy {
        MutableLiveData<Int>()
    }

    val selected = lazy {
        MutableLiveData<Int>()
    }

    val enabled by lazy {
        MutableLiveData<Boolean>()
    }

    val count by lazy {
        MutableLiveData<Int>()
    }

    val getCount:MutableLiveData<Int>
        get() = count

    val selectedIndex by lazy {
        MutableLiveData<Int>()
    }

    val getEnabled:MutableLiveData<Boolean>
        get() = enabled

    val getSelectedIndex:MutableLiveData<Int>
        get() = selectedIndex

    val getTitle:MutableLiveData<String>
        get() = title

    class PaletteViewModelFactory(
            private val application: Application
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PaletteSettingViewModel(application) as T
        }
    }

}
