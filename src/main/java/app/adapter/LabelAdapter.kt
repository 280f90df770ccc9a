/*
 * Renders LabelSelector entries as names and reports taps to the Listener along with this adapter.
 * A selected label shows bold text in the label's own color and a selector view filled with that
 * color. Other labels use normal weight, the colorSubText resource and a transparent selector.
 * Which rows are selected comes entirely from the submitted list, so the highlight changes only
 * when a new list is submitted.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.databinding.AdapterLabelSelectorBinding
import com.garnetix.app.android.highlighttodo.util.Label
import com.garnetix.app.android.highlighttodo.util.LabelSelector

class LabelAdapter(
    activity: MainActivity,
    val listener: Listener,
) : ListAdapter<LabelSelector, RecyclerView.ViewHolder>(LabelSelectorDiffCallback()) {

    interface Listener {
        fun onLabelSelected(label: Label, adapter: LabelAdapter)
    }

    /**
     * Kept to resolve the colorSubText resource when binding unselected rows.
     */
    private val context: Context = activity

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterLabelSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LabelHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as LabelHolder
        val selector = getItem(position)
        val isSelected = selector.isSelected
        val selectorView = holder.selectorView
        val nameView = holder.nameView
        // Both branches set typeface, text color and background, because a recycled holder would
        // otherwise keep the style of the row it showed before.
        if (isSelected) {
            nameView.apply {
                setTypeface(null, Typeface.BOLD)
                setTextColor(Color.parseColor(selector.label.color))
            }
            selectorView.setBackgroundColor(Color.parseColor(selector.label.color))
        } else {
            nameView.apply {
                setTypeface(null, Typeface.NORMAL)
                setTextColor(ContextCompat.getColor(context, R.color.colorSubText))
            }
            selectorView.setBackgroundColor(Color.TRANSPARENT)
        }
        nameView.text = selector.label.name
    }

    inner class LabelHolder(binding: AdapterLabelSelectorBinding): RecyclerView.ViewHolder(binding.root) {
        val nameView = binding.tvName
        val selectorView = binding.ivSelector
        init {
            itemView.setOnClickListener {
                // Taps are ignored while the holder has no adapter position, which would otherwise
                // index currentList at -1.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onLabelSelected(currentList[absoluteAdapterPosition].label, this@LabelAdapter)
            }
        }
    }
}
