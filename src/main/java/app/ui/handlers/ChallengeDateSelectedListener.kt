package app.ui.handlers

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import app.adapter.ChallengeDateSelectorAdapter
import com.garnetix.app.android.highlighttodo.util.ChallengeDateSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChallengeDateSelectedListener(private val activity: ChallengeDateSelectorActivity) :
    ChallengeDateSelectorAdapter.OnDateSelectorClickListener {
    /**
     * A start date cannot be toggled, so clicking one only shows a message.
     */
    override fun onDateClick(selector: ChallengeDateSelector) {
        if (selector.isStartDate) {
            val msg = activity.getString(R.string.start_date_can_not_changed_msg)
            val args = Bundle().apply { putString("MESSAGE", msg) }
            activity.showConfirmDialog(args)
        } else {
            // The update runs on the main thread, so clicks apply one at a time to current values.
            // The update cancels this launched coroutine's own scope, not lifecycleScope.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                ChallengeDateSelectionUpdate(activity, selector).update(this)
            }
        }
    }
}
