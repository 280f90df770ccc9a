/*
 * Tells DiffUtil that two selectors are the same row when their highlighters share an id, and that
 * a row needs no rebind only when the selectors are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.HighlighterSelector

class HighlighterSelectorDiffCallback: DiffUtil.ItemCallback<HighlighterSelector>() {

    override fun areContentsTheSame(oldItem: HighlighterSelector, newItem: HighlighterSelector): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: HighlighterSelector, newItem: HighlighterSelector): Boolean {
        return oldItem.highlighter.id == newItem.highlighter.id
    }
}
