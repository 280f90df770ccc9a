package app.ui.handlers

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class HighlighterSelectionHandler2(
    private val activity: WidgetTodoCreatorActivity
) : ((FreeHighlighter?) -> Unit) {
    override fun invoke(highlighter: FreeHighlighter?) {
        if (highlighter == null) {
            // Resource 0 removes the shape left by an earlier selection, so it cannot show behind
            // the palette.
            activity.binding.highlighterIcon.setBackgroundResource(0)
            activity.binding.highlighterIcon.setImageResource(R.drawable.ic_palette)
            activity.binding.highlighterIcon.drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(activity,R.color.colorInactiveText),
                BlendModeCompat.SRC_ATOP
            )
            activity.binding.highlighterName.text = ""
        }
        else {
            activity.binding.highlighterIcon.setImageResource(0)
            activity.binding.highlighterIcon.setBackgroundResource(R.drawable.ic_highlighter)
            // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything it cannot parse.
            activity.binding.highlighterIcon.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor(highlighter.color),
                BlendModeCompat.SRC_ATOP
            )
            activity.binding.highlighterName.text = highlighter.name
        }
    }
}
