/*
 * Tracks a color selection as an IntArray in LiveData that starts empty. addColor appends one
 * color per call, and the factory builds this view model for ViewModelProvider.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SelectedColorsViewModel(
    application: Application
) : ViewModel() {
    val selection by lazy {
        MutableLiveData<IntArray>(intArrayOf())
    }

    val savedSelection by lazy{
        MutableLiveData<IntArray>(intArrayOf())
    }

    val getSelection:MutableLiveData<IntArray>
        get() = selection

    class SelectedColorsViewModelFactory(
            private val application: Application
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SelectedColorsViewModel(application) as T
        }
    }

    fun addColor(color:Int){
        val curSelections = selection.value!!
        // Caps the selection at four colors; duplicate colors are not rejected.
        if(curSelections.size ==4)return
        // The range includes size, so [a, b] plus c maps indices 0..2 to [a, b, c].
        val extendedColors = (0 ..curSelections.size ).map {
            if(it<curSelections.size)curSelections[it] else color
        }.toIntArray()
        // setValue must run on the main thread.
        getSelection.value = extendedColors
    }

}
