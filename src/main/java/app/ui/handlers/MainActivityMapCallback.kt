/*
 * Hands a map of Long keys to string lists to mainActivityDates in a coroutine bound to
 * MainActivity's lifecycle.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import kotlinx.coroutines.launch

class MainActivityMapCallback(
    private val activity: MainActivity
) : (Map<Long, List<String>>) -> Unit {

    override fun invoke(map: Map<Long, List<String>>) {
        activity.lifecycleScope.launch {
            mainActivityDates(activity, map)
        }
    }
}
