package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class HighlighterDiff: DiffUtil.ItemCallback<FreeHighlighter>() {

    /**
     * Contents compare whole items with equals.
     */
    override fun areContentsTheSame(oldItem: FreeHighlighter, newItem: FreeHighlighter): Boolean =
        (oldItem == newItem)

    /**
     * Items match by id alone, so an edited highlighter with the same id is the same item.
     */
    override fun areItemsTheSame(oldItem: FreeHighlighter, newItem: FreeHighlighter): Boolean =
        (oldItem.id == newItem.id)

}
