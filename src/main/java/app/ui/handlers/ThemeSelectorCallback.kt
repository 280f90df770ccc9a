/*
 * Handles a tap on a widget theme. A theme the user owns is returned to the caller with result
 * code 1346 and its color, and the screen closes. A theme the user does not own opens a reward ad
 * dialog that cannot be cancelled, carrying action 9721, a message and the theme color.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import app.adapter.WidgetThemeAdapter
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.WidgetThemeSelectorActivity
import com.garnetix.app.android.highlighttodo.util.WidgetThemeSelector
import dialog.RewardAdDialogFragment

class ThemeSelectorCallback(
    private val activity: WidgetThemeSelectorActivity
) : WidgetThemeAdapter.WidgetThemeClickListener {
    override fun onThemeSelected(theme: WidgetThemeSelector) {
        if (theme.hasOwn) {
            // テーマ選択終了
            activity.setResult(1346, Intent().apply {
                putExtra("THEME_COLOR", theme.color)
            })
            activity.finish()
        } else {
            // 広告を見てテーマを獲得
            val message = activity.getString(R.string.theme_download_msg)
            val args = Bundle().apply {
                putInt("ACTION", 9721)
                putString("MESSAGE", message)
                putString("THEME_COLOR", theme.color)
            }

            // An earlier reward dialog is dismissed only when it is resumed. The activity's field
            // is then overwritten with the new dialog, which is shown under its own tag.
            if (activity.rewardAdDialog?.isResumed == true) {
                activity.rewardAdDialog?.dismiss()
            }
            activity.rewardAdDialog = RewardAdDialogFragment().apply {
                arguments = args
                isCancelable = false
            }
            activity.rewardAdDialog!!.show(activity.supportFragmentManager, activity.rewardAdDialog?.tag)
        }
    }
}
