/*
 * Exposes the stored FreeHighlighter rows as LiveData and turns them into HighlighterSelector
 * items that all share one selection flag. The DAO query is fetched once, when the view model is
 * built. The nested factory lets the framework create the view model from an Application.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.todo.dao.FreeHighlighterDao
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.HighlighterDB
import com.garnetix.app.android.highlighttodo.util.HighlighterSelector

class HighlighterSelectorViewModel(application: Application): ViewModel() {
    val highlighters: LiveData<List<FreeHighlighter>>
    val selectedState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    init {
        val db: HighlighterDB = HighlighterDB.getInstance(application)
        val dao: FreeHighlighterDao = db.getFreeHighlighterDao()
        highlighters = dao.getAll()
    }

    fun toSelectors(highlighters: List<FreeHighlighter>): ArrayList<HighlighterSelector> {
        // An unset selection state counts as false, so every selector starts unselected.
        val isSelected = selectedState.value ?: false
        val selectors = ArrayList<HighlighterSelector>(highlighters.size)
        for (h in highlighters) {
            selectors.add(HighlighterSelector(h, isSelected))
        }
        return selectors
    }

    class HighlighterViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns this view model, so it only suits requests for
         * this type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HighlighterSelectorViewModel(application) as T
        }
    }
}
