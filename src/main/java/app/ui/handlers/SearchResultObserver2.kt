/*
 * Observer that passes each emitted paging stream of events to the search activity's adapter,
 * bound to the activity's lifecycle, so the submission stops when that lifecycle is destroyed.
 */
package app.ui.handlers

import androidx.lifecycle.Observer
import androidx.paging.PagingData
import com.garnetix.app.android.highlighttodo.db.Event
import app.adapter.SearchEventAdapter
import com.garnetix.app.android.highlighttodo.activity.SearchActivity

class SearchResultObserver2(private val activity: SearchActivity) :
    Observer<PagingData<Event>> {
    override fun onChanged(value: PagingData<Event>) {
        activity.adapter.submitData(activity.lifecycle, value)
    }

}
