/*
 * Switches the lock switch icon between on and off and shows or hides the lock settings layout to
 * match the locked flag.
 */
package app.ui.handlers

import android.view.View
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.LockSettingActivity

class LockSwitchListener(private val activity: LockSettingActivity): (Boolean) -> Unit {
    override fun invoke(locked: Boolean) {
        if (locked){
            activity.binding.lockSwitch.setImageResource(R.drawable.ic_switch_on_24dp)
            activity.binding.lockSettingLayout.visibility = View.VISIBLE
        } else{
            activity.binding.lockSwitch.setImageResource(R.drawable.ic_switch_off_24dp)
            // GONE, not INVISIBLE, so the hidden layout takes up no space.
            activity.binding.lockSettingLayout.visibility = View.GONE
        }
    }

}
