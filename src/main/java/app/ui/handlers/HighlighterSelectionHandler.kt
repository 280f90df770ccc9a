package app.ui.handlers

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class HighlighterSelectionHandler(private val activity: TodoCreatorActivity):
    (FreeHighlighter?) -> Unit {

    override operator fun invoke(curr: FreeHighlighter?) {
        curr?.let {
            // The highlighter icon is set as the background and the palette as the image. Each
            // branch clears the slot the other branch uses, so the two icons never show together.
            activity.binding.ivHighlighter.setImageResource(0)
            activity.binding.ivHighlighter.setBackgroundResource(R.drawable.ic_highlighter)
            // Color.parseColor throws IllegalArgumentException if the stored color string is not
            // in a form it accepts, such as #RRGGBB.
            activity.binding.ivHighlighter.background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor(curr.color), BlendModeCompat.SRC_ATOP))
            activity.binding.tvHighlighterName.text = curr.name
        } ?: run {
            activity.binding.ivHighlighter.setBackgroundResource(0)
            activity.binding.ivHighlighter.setImageResource(R.drawable.ic_palette)
            activity.binding.ivHighlighter.drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(activity, R.color.colorInactiveText), BlendModeCompat.SRC_ATOP))
            activity.binding.tvHighlighterName.text = ""
        }
    }
}
