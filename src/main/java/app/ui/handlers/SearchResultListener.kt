package app.ui.handlers

import android.content.Intent
import app.adapter.SearchEventAdapter
import com.garnetix.app.android.highlighttodo.activity.SearchActivity
import com.garnetix.app.android.highlighttodo.db.Event

class SearchResultListener(
    private val activity: SearchActivity
) : SearchEventAdapter.OnEventSelectedListener {
    /**
     * Returns the event's dateL under START_DATE with result code 6497, then closes the search
     * screen.
     */
    override fun onEventSelected(event: Event) {
        activity.setResult(
            6497,
            Intent().apply { putExtra("START_DATE", event.todoOne.dateL) }
        )
        activity.finish()
    }
}
