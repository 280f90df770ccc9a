/*
 * Function object that feeds each list it receives into the date selector activity's
 * daySelectorAdapter through submitList.
 */
package app.ui.handlers

import app.adapter.ChallengeDayAdapter
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import com.garnetix.app.android.highlighttodo.util.ChallengeDaySelector

class ChallengeDateListHandler(
    private val activity: ChallengeDateSelectorActivity
) : (List<*>) -> Unit {

    override fun invoke(events: List<*>) {
        // Elements are not checked here, so each one must be a ChallengeDaySelector.
        @Suppress("UNCHECKED_CAST")
        activity.daySelectorAdapter
            .submitList(events as List<ChallengeDaySelector>)
    }
}
