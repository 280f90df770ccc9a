/*
 * Routes a click on the challenge date selector by action number: 0 closes the screen without
 * setting any result, and any other value saves through ChallengeDateSaveCoroutine in the
 * background.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChallengeDateSelectorClickListener(private val activity: ChallengeDateSelectorActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            else -> activity.lifecycleScope.launch(Dispatchers.Default) {
                // The launched coroutine's own scope is handed to save.
                ChallengeDateSaveCoroutine(activity).save(this)
            }
        }
    }
}
