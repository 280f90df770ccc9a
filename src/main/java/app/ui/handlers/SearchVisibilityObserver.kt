/*
 * Observer that switches between the search screen's two layouts. True shows the results layout
 * and hides the no-result one, and false does the reverse, so exactly one of them is visible after
 * each change.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.Observer
import com.garnetix.app.android.highlighttodo.activity.SearchActivity

class SearchVisibilityObserver(private val activity: SearchActivity) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            activity.binding.llyHaveNoResult.visibility = View.GONE
            activity.binding.llyHaveResult.visibility = View.VISIBLE
        } else {
            activity.binding.llyHaveNoResult.visibility = View.VISIBLE
            activity.binding.llyHaveResult.visibility = View.GONE
        }
    }
}
