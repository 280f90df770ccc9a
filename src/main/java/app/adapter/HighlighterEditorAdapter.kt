/*
 * Shows a reorderable list of FreeHighlighter entries, each drawn as a highlighter icon tinted
 * with its color next to its name, and acts as the drag target for SwipeCallback. During a drag,
 * onItemMoved swaps two entries and resubmits the list so DiffUtil animates the move. onIdle then
 * hands the resulting order to the Listener before signalling a data change. Taps and long presses
 * on a row reach the Listener through each HighlighterHolder.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.main.SwipeCallback
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.PaletteSettingActivity
import com.garnetix.app.android.highlighttodo.databinding.AdapterHighlighterEditorBinding
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import java.util.ArrayList
import java.util.Collections

class HighlighterEditorAdapter(
    activity: PaletteSettingActivity,
    val listener: Listener,
) : ListAdapter<FreeHighlighter, RecyclerView.ViewHolder>(HighlighterDiff()),
    SwipeCallback.SwipeListener {

    interface Listener {
        fun onListUpdated(list: ArrayList<FreeHighlighter>)
        fun onHolderLongClick(holder: HighlighterHolder)
        fun onHighlighterClick(highlighter: FreeHighlighter)
        fun onDataChanged()
    }

    override fun getSwipeFlags(recyclerView: RecyclerView): Int {
        // Drag in all four directions, no swipe
        return ItemTouchHelper.Callback.makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        )
    }

    override fun onItemSwiped() {
    }

    /**
     * Swaps inside a fresh copy because currentList is read-only; a move from 0 to 2 swaps only
     * items 0 and 2, leaving item 1 where it was.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val list = currentList.toMutableList()
        Collections.swap(list, fromPosition, toPosition)
        submitList(list)
    }

    /**
     * The order is sent as an ArrayList before onDataChanged, so the listener already holds the
     * new order when it reacts to the change.
     */
    override fun onIdle() {
        listener.onListUpdated(currentList.map { it } as ArrayList<FreeHighlighter>)
        listener.onDataChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterHighlighterEditorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HighlighterHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as HighlighterHolder
        val highlighter = getItem(position)
        holder.colorView.apply {
            setImageResource(R.drawable.ic_highlighter)
            // SRC_ATOP paints the color only over the icon's opaque pixels, keeping its outline;
            // parseColor throws IllegalArgumentException if highlighter.color is not in a form it
            // accepts, such as #RRGGBB.
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor(highlighter.color),
                BlendModeCompat.SRC_ATOP
            )
        }
        holder.labelView.text = highlighter.name
    }

    inner class HighlighterHolder(binding: AdapterHighlighterEditorBinding): RecyclerView.ViewHolder(binding.root) {
        val colorView: ImageView = binding.ivColor
        val labelView: TextView = binding.tvLabel
        init {
            itemView.setOnClickListener {
                // A click can arrive after the row has left the adapter, when the position is
                // NO_POSITION; indexing currentList with it would fail.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onHighlighterClick(currentList[absoluteAdapterPosition])
            }
            itemView.setOnLongClickListener {
                listener.onHolderLongClick(this)
                true
            }
        }
    }
}
