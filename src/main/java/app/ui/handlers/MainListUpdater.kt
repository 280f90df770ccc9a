package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import kotlinx.coroutines.launch

class MainListUpdater(private val activity: MainActivity) : (List<Any>) -> Unit {
    override fun invoke(newList: List<Any>) {
        // Runs in lifecycleScope, so loading stops when the activity is destroyed.
        activity.lifecycleScope.launch {
            loadMainList(activity, newList)
        }
    }
}
