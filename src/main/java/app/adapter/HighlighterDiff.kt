package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class HighlighterDiff: DiffUtil.ItemCallback<FreeHighlighter>() {

    /**
     * a compares whole items with equals.
     */
    override fun a(oldItem: FreeHighlighter, newItem: FreeHighlighter): Boolean =
        (oldItem == newItem)

    /**
     * b matches by id alone, so an edited highlighter with the same id still matches.
     */
    override fun b(oldItem: FreeHighlighter, newItem: FreeHighlighter): Boolean =
        (oldItem.id == newItem.id)

}
