package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import com.garnetix.app.android.highlighttodo.db.SubEvent

/**
 * Implements Function1 so it can be passed where a (List<SubEvent>) -> Unit is expected; each list
 * it gets replaces the adapter's list.
 */
class ChallengeListObserver(private val activity: ChallengeEditorActivity): Function1<List<SubEvent>, Unit> {

    override fun invoke(subList: List<SubEvent>) {
        val adapter = activity.adapter
        // the callback runs once the new list has been committed
        adapter.submitList(subList) { activity.binding.rvSub.invalidateItemDecorations() }
    }
}
