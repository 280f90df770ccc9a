/*
 * Redraws the palette settings panel for the highlighter currently owned, where null means none.
 * When isRewardHighlighterSame is true, it updates the email icon's image and tint; otherwise it
 * updates the guide text and the new-highlighter swatch. Either way, the tapped view gets an
 * ItemClickListener holding the same highlighter.
 */
package app.ui.handlers

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.PaletteSettingActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class HighlighterPanelListener(private val activity: PaletteSettingActivity): (FreeHighlighter?) -> Unit{
    override fun invoke(highlighter: FreeHighlighter?) {
        val isRewardSet = activity.isRewardHighlighterSame
        if (isRewardSet){
            // Null shows ic_email tinted colorPoint; a non-null highlighter shows ic_email_read
            // tinted colorInactive.
            activity.binding.ivEmailRead.setImageResource(
                if (highlighter == null) R.drawable.ic_email else R.drawable.ic_email_read)
            activity.binding.ivEmailRead.drawable.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(
                        activity,
                        if (highlighter  == null) R.color.colorPoint else R.color.colorInactive
                    ),
                    BlendModeCompat.SRC_ATOP
                ))
            activity.binding.ivEmailRead.setOnClickListener(ItemClickListener(0, activity, highlighter))
        } else {
            activity.binding.tvNewHighlighterGuide.text = activity.getString(
                if (highlighter == null) R.string.highlighter_download_guide
                else R.string.highlighter_own_guide
            )
            // Clears the foreground image so that only the tinted background drawable shows the
            // color.
            activity.binding.ivNewHighlighterColor.setImageResource(0)
            activity.binding.ivNewHighlighterColor.setBackgroundResource(R.drawable.ic_highlighter)
            // remoteHighlighterName is parsed as a color string such as #RRGGBB; a value
            // Color.parseColor cannot read throws IllegalArgumentException.
            activity.binding.ivNewHighlighterColor.background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.parseColor(activity.remoteHighlighterName),
                    BlendModeCompat.SRC_ATOP)
            )
            activity.binding.flyTodayHighlighter.setOnClickListener(ItemClickListener(0, activity, highlighter))
        }
    }

}
