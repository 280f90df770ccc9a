/*
 * Handles the back button on the lock screen, active as soon as it is created, by setting result
 * code 1987 and then finishing.
 */
package app.ui.handlers

import androidx.activity.OnBackPressedCallback
import com.garnetix.app.android.highlighttodo.activity.LockActivity

class LockBackPressCallback(private val activity: LockActivity): OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.setResult(1987)
        activity.finish()
    }
}
