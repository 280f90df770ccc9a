/*
 * Holds the picked colour ints as LiveData. The list starts empty and grows one colour at a time
 * through addColor.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.Arrays

class PickedColorsViewModel(
    application: Application
) : ViewModel() {

    val colors: MutableLiveData<IntArray> by lazy { MutableLiveData(intArrayOf()) }

    fun addColor(color: Int) {
        val tempColors = colors.value!!
        // The list stops at four colours. Each add copies the array into a new one that is one
        // longer, so observers receive a fresh value: [a, b] becomes [a, b, c].
        if (tempColors.size == 4) return
        colors.value = Arrays.copyOf(tempColors, tempColors.size + 1).also { it[it.size - 1] = color }
    }

    class PickedColorsFactory(private val application: Application) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PickedColorsViewModel(application) as T
        }
    }
}
