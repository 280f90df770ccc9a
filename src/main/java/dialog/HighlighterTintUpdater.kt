/*
 * Tints the first compound drawable of the label switch to match the label state: the point colour
 * when selected, the inactive colour otherwise, applied with SRC_ATOP so only the drawable's own
 * pixels take the colour.
 */
package dialog

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.garnetix.app.android.highlighttodo.R

class HighlighterTintUpdater(

    private val dialog: HighlighterSelectorDialog

): (Boolean) -> Unit {

    override fun invoke(selected: Boolean) {

        dialog.run {

            binding.labelSwitch.compoundDrawables[0].setColorFilter(

                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(

                    ContextCompat.getColor(

                        requireContext(),
                        if (selected) R.color.colorPoint
                        else R.color.colorInactive
                    ),

                    BlendModeCompat.SRC_ATOP
                )
            )
        }
    }
}
