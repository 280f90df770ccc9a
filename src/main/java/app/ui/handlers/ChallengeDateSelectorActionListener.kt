/*
 * Routes a click on the challenge date selector by the action number given at construction: 0
 * closes the screen with a result, and any other value starts background work.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChallengeDateSelectorActionListener(private val activity: ChallengeDateSelectorActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.run {
                // The caller receives result code 3312 only on this action-0 path.
                setResult(3312)
                finish()
            }
            else -> activity.lifecycleScope.launch(Dispatchers.Default) {
                ChallengeActionCoroutine(activity).run()
            }
        }
    }
}
