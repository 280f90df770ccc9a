/*
 * Shows the highlighter chosen for a challenge in the editor's highlighter icon and name label.
 * Null means no highlighter: a grey palette icon and an empty name. Otherwise the highlighter
 * shape is shown and tinted with the highlighter's own color.
 */
package app.ui.handlers

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

internal class ChallengeHighlighterBinder(private val challengeActivity: ChallengeEditorActivity): (FreeHighlighter?) -> Unit {

    override operator fun invoke(receiver: FreeHighlighter?) {

        val colorMode = BlendModeCompat.SRC_ATOP

        when(receiver) {

            //no highlighter
            null -> {

                // The previous highlighter background is removed first; otherwise the last tinted
                // shape would stay visible behind the palette icon.
                challengeActivity.binding.ivHighlighter.setBackgroundResource(0)

                challengeActivity.binding.ivHighlighter.setImageResource(R.drawable.ic_palette)

                // SRC_ATOP paints the color only over the icon's opaque pixels, so the palette
                // outline keeps its shape but turns the inactive text color.
                challengeActivity.binding.ivHighlighter.drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(challengeActivity, R.color.colorInactiveText), colorMode))

                challengeActivity.binding.tvHighlighterName.text = ""

            }

            else -> {

                // The image is cleared so only the tinted background shape shows and no earlier
                // palette icon is drawn over it.
                challengeActivity.binding.ivHighlighter.setImageResource(0)

                challengeActivity.binding.ivHighlighter.setBackgroundResource(R.drawable.ic_highlighter)

                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on any other string.
                challengeActivity.binding.ivHighlighter.background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(receiver.color), colorMode))

                challengeActivity.binding.tvHighlighterName.text = receiver.name

            }

        }

    }

}
