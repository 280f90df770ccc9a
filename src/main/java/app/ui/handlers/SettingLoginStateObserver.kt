/*
 * Redraws the settings screen's account row whenever the logged-in flag changes. When true it
 * shows the stored Google account's name, drops the arrow and click handler, and shows the account
 * settings block. When false it shows a login prompt with a tinted arrow that opens setting item
 * 6, and hides that block.
 */
package app.ui.handlers

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.SettingActivity
import com.garnetix.app.android.highlighttodo.util.MasterPreference

class SettingLoginStateObserver(private val activity: SettingActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            activity.binding.run {
                tvAccount.run {
                    val account = MasterPreference.readGoogleAccount()
                    // Shows the part of the e-mail address before "@"
                    val mailRegex = Regex("([^@]+)@.*")
                    val name = mailRegex.find(account.email)?.groupValues?.get(1) ?: ""
                    setText(name)
                    setTextColor(ContextCompat.getColor(activity, R.color.colorIcon))
                    // Clears the arrow left over from the logged-out state.
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    // Once logged in, tapping the name does nothing.
                    setOnClickListener(null)
                }
                llyAccountSetting.visibility = View.VISIBLE
            }
        } else {
            activity.binding.run {
                tvAccount.run {
                    text = activity.getString(R.string.login_button_name)
                    setTextColor(ContextCompat.getColor(activity, R.color.colorPoint))
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0)
                    // Index 2 is the right-hand drawable set on the line above, tinted with
                    // colorPoint to match the text.
                    compoundDrawables[2].colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(activity, R.color.colorPoint), BlendModeCompat.SRC_ATOP)
                    setOnClickListener(SettingItemClickListener(activity, 6))
                }
                llyAccountSetting.visibility = View.GONE
            }
        }
    }
}
