/*
 * Marks which widget text color, black or white, is selected on the widget settings screen. The
 * selected option gets a check icon and a selector tinted colorPoint. The other option loses its
 * check and is tinted colorDivider.
 */
package app.ui.handlers

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity

class WidgetColorListener(private val activity: WidgetSettingActivity): (String) -> Unit {
    override fun invoke(color: String) {
        // Matching is exact and case-sensitive: only #000000 and #FFFFFF change anything, so a
        // value such as #ffffff or #FF000000 leaves both selectors as they were.
        when(color){
            "#000000" -> {
                activity.binding.ivBlackTextColor.setImageResource(R.drawable.ic_check)
                // SRC_ATOP tints only the drawable's painted pixels, so its shape is kept.
                activity.binding.ivBlackTextColorSelector.drawable.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(activity, R.color.colorPoint),
                        BlendModeCompat.SRC_ATOP
                    ))
                // setImageResource(0) removes the check image from the option that is not
                // selected.
                activity.binding.ivWhiteTextColor.setImageResource(0)
                activity.binding.ivWhiteTextColorSelector.drawable.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(activity, R.color.colorDivider),
                        BlendModeCompat.SRC_ATOP
                    ))
            }
            "#FFFFFF" -> {
                activity.binding.ivBlackTextColor.setImageResource(0)
                activity.binding.ivBlackTextColorSelector.drawable.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(activity, R.color.colorDivider),
                        BlendModeCompat.SRC_ATOP
                    ))
                activity.binding.ivWhiteTextColor.setImageResource(R.drawable.ic_check)
                // Mirror of the black case: white gets the highlight and black gets the divider
                // tint.
                activity.binding.ivWhiteTextColorSelector.drawable.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(activity, R.color.colorPoint),
                        BlendModeCompat.SRC_ATOP
                    ))
            }
        }
    }
}
