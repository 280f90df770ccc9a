package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.db.Event

class HighlightStateUpdater(private val activity: MainActivity):
    (List<Event>) -> Unit {

    /**
     * Only missing keys are added, so repeated calls with the same events leave stored completion
     * states unchanged.
     */
    override operator fun invoke(events: List<Event>) {
        activity.viewModel.run {
            // Todos not yet in the cache get a false entry; existing entries are kept
            events.forEach {
                val completionBefore = completionCache.getOrDefault(it.todoOne.id, false)

                completionCache[it.todoOne.id] = completionBefore
            }
        }
    }
}
