/*
 * Function object that, for each new label list, launches a coroutine in the main activity's
 * lifecycle scope and runs ProgressUpdateCoroutine with the list and that coroutine's scope.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.util.Label
import kotlinx.coroutines.launch

class MainListUpdater(private val activity: MainActivity) : (List<Label>) -> Unit {
    override fun invoke(newList: List<Label>) {
        activity.lifecycleScope.launch {
            ProgressUpdateCoroutine(activity, newList, this)()
        }
    }
}
