/*
 * Lists HighlighterSelector entries as tinted highlighter icons with optional names and reports
 * which highlighter the user taps. Each selector wraps a FreeHighlighter and a flag that decides
 * whether its name shows. DiffUtil, driven by HighlighterSelectorDiffCallback, updates rows when a
 * new list is submitted. A tap resolves the row's current position back to its selector and hands
 * the wrapped highlighter to the Listener.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.databinding.AdapterHighlighterSelectorBinding
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.util.HighlighterSelector

class HighlighterSelectorAdapter(
    activity: androidx.fragment.app.FragmentActivity,
    val listener: Listener,
) : ListAdapter<HighlighterSelector, RecyclerView.ViewHolder>(HighlighterSelectorDiffCallback()) {

    interface Listener {
        fun onHighlighterClick(highlighter: FreeHighlighter)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterHighlighterSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HighlighterSelectorHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as HighlighterSelectorHolder
        val selector = getItem(position)
        holder.colorView.apply {
            setImageResource(R.drawable.ic_highlighter)
            // SRC_ATOP tints only the icon's opaque pixels; the color string must parse, or
            // parseColor throws.
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor(selector.highlighter.color),
                BlendModeCompat.SRC_ATOP
            )
        }
        val label = selector.highlighter.name
        holder.labelView.apply {
            text = label
            // GONE rather than INVISIBLE lets the row collapse when the label is hidden; setting
            // the value in both cases keeps a recycled holder from carrying over the previous
            // row's visibility.
            visibility = if (selector.isLabelDisplayed) View.VISIBLE else View.GONE
        }
    }

    inner class HighlighterSelectorHolder(binding: AdapterHighlighterSelectorBinding): RecyclerView.ViewHolder(binding.root) {
        val colorView: ImageView = binding.ivColor
        val labelView: TextView = binding.tvLabel
        init {
            itemView.setOnClickListener {
                // Clicks that land while the row has no adapter position, as during removal, are
                // ignored.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onHighlighterClick(currentList[absoluteAdapterPosition].highlighter)
            }
        }
    }
}
