/*
 * Mirrors the SearchActivityViewModel search filter onto the search screen each time the filter
 * changes. It shows either the keyword label or the search box, then the date range, the status
 * label and the sort label.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.Observer
import app.viewmodel.SearchActivityViewModel
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.SearchActivity
import java.text.DateFormat
import java.text.SimpleDateFormat

class SearchResultObserver(private val activity: SearchActivity):
    Observer<SearchActivityViewModel.SearchFilter> {
    override fun onChanged(criteria: SearchActivityViewModel.SearchFilter) {
        // A keyword that is empty or only whitespace counts as no keyword. The leftover text is
        // cleared and the input box is shown again.
        if (criteria.keyword.isBlank()) {
            activity.binding.etSearch.text.clear()
            activity.binding.clyKeyword.visibility = View.GONE
            activity.binding.clySearch.visibility = View.VISIBLE
        } else {
            activity.binding.tvKeyword.text = criteria.keyword
            activity.binding.clyKeyword.visibility = View.VISIBLE
            activity.binding.clySearch.visibility = View.GONE
        }

        // startDateL and endDateL are turned into strings and read as yyyyMMdd digits, then shown
        // in the locale's medium date format. parse throws ParseException if the start of the text
        // cannot be read as a date.
        activity.binding.tvPeriod.text = "${DateFormat.getDateInstance(DateFormat.MEDIUM).format(SimpleDateFormat("yyyyMMdd").parse(criteria.startDateL.toString()))} " +
                "~ ${DateFormat.getDateInstance(DateFormat.MEDIUM).format(SimpleDateFormat("yyyyMMdd").parse(criteria.endDateL.toString()))}"


        // Status and sort codes as stored in the search filter
        activity.binding.tvStatus.text = when(criteria.status) {
            4341 -> activity.getString(R.string.completed_status)
            4124 -> activity.getString(R.string.incompleted_status)
            // Any status code other than the two above shows the same "all" label as 21354.
            21354 -> activity.getString(R.string.all)
            else -> activity.getString(R.string.all)
        }

        // Any sort code other than 1411 falls back to the descending label.
        activity.binding.tvSort.text = when(criteria.sort) {
            1411 -> activity.getString(R.string.asc)
            2342 -> activity.getString(R.string.desc)
            else -> activity.getString(R.string.desc)
        }
    }
}
