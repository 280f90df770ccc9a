package app.ui.handlers

import androidx.lifecycle.Observer
import androidx.paging.PagingData
import app.adapter.SearchEventAdapter
import com.garnetix.app.android.highlighttodo.activity.SearchActivity

class SearchResultObserver2(private val activity: SearchActivity) :
    Observer<PagingData<Any>> {
    /**
     * Paging is tied to the activity lifecycle. The cast throws if the adapter is another type.
     */
    override fun onChanged(value: PagingData<Any>) {
        (activity.adapterLazy.value as SearchEventAdapter)
            .submitData(activity.lifecycle, value)
    }

}
