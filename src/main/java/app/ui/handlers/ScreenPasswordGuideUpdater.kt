/*
 * A function object that sets the password screen's guide text from an int array: an empty array
 * selects the change guide, and a non-empty one selects the check guide.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ScreenPasswordSettingActivity

class ScreenPasswordGuideUpdater(
    private val activity: ScreenPasswordSettingActivity
) : (IntArray?) -> Unit {
    override fun invoke(p1: IntArray?) {
        activity.binding.guideText.text = activity.getString(
            if (p1!!.size == 0) {
                R.string.screen_password_change_guide
            } else {
                R.string.screen_password_check_guide
            }
        )
    }
}
