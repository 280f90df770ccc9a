/*
 * Function object that hands each list it receives to the date selector activity's dateAdapter
 * through submitList.
 */
package app.ui.handlers

import app.adapter.ChallengeDateSelectorAdapter
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import com.garnetix.app.android.highlighttodo.util.ChallengeDateSelector

class ChallengeDateAdapterUpdater(
    private val activity: ChallengeDateSelectorActivity
) : (List<*>) -> Unit {

    override fun invoke(challengeDates: List<*>) {
        // The cast is unchecked, so callers must pass only ChallengeDateSelector items.
        @Suppress("UNCHECKED_CAST")
        activity.dateAdapter
            .submitList(challengeDates as List<ChallengeDateSelector>)
    }
}
