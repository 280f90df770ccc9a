package app.ui.handlers

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

internal class TodoEditorHighlighterUpdater(private val activity: TodoEditorActivity) :
    (FreeHighlighter?) -> Unit {
    override fun invoke(t: FreeHighlighter?) {
        if (t == null) {
            // Clearing the background first keeps the previous highlighter image from showing
            // behind the palette icon.
            activity.binding.ivHighlighter.setBackgroundResource(0)
            activity.binding.ivHighlighter.setImageResource(R.drawable.ic_palette)
            activity.binding.ivHighlighter.drawable
                .setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorInactiveText
                        ), BlendModeCompat.SRC_ATOP
                    )
                )
            activity.binding.tvHighlighterName.text = ""
        } else {
            // Clearing the image works the same way in reverse, so only the tinted background
            // remains.
            activity.binding.ivHighlighter.setImageResource(0)
            activity.binding.ivHighlighter.setBackgroundResource(R.drawable.ic_highlighter)
            // Color.parseColor throws IllegalArgumentException if the stored colour string is not
            // in a format it accepts.
            activity.binding.ivHighlighter.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor(t.color),
                BlendModeCompat.SRC_ATOP
            )
            activity.binding.tvHighlighterName.text = t.name
        }
    }
}
