/*
 * Exposes the full highlighter list plus a search stream. switchMap re-runs getByColor each time
 * searchQuery changes and drops the previous query's LiveData; searchResults stays empty until a
 * query is first set.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import app.db.repository.HighlighterRepository

class HighlighterViewModel(application: Application) : ViewModel() {
    val repository = HighlighterRepository(application)
    val searchQuery: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val allHighlighters = repository.highlighterDao.getAll()
    val searchResults = searchQuery.switchMap { query ->
        repository.highlighterDao.getByColor(query)
    }

    /**
     * Always returns a HighlighterViewModel, cast to the requested type.
     */
    class HighlighterViewModelFactory(private val application: Application): ViewModelProvider.Factory{
        override fun <T: ViewModel> create(modelClass: Class<T>): T{
            return HighlighterViewModel(application) as T
        }

    }
}
