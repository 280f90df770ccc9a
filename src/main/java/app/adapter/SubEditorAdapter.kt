/*
 * Shows a vertically reorderable list of SubEvent names and acts as the drag target for
 * SwipeCallback. Dragging starts only from a long press on a row's drag handle, which calls the
 * Listener's onDragStart. Each move step then swaps two items and resubmits the list, and onIdle
 * reports the resulting order. Clicks on the row and on its delete icon each resolve the current
 * position to a SubEvent and pass it to a Listener method.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.main.SwipeCallback
import app.ui.handlers.DialogHostActivity
import com.garnetix.app.android.highlighttodo.databinding.AdapterSubEditorBinding
import com.garnetix.app.android.highlighttodo.db.SubEvent
import java.util.Collections

class SubEditorAdapter(
    activity: DialogHostActivity,
    val listener: Listener,
) : ListAdapter<SubEvent, RecyclerView.ViewHolder>(SubEventDiffCallback2()),
    SwipeCallback.SwipeListener {

    interface Listener {
        fun onDragStart(holder: SubHolder)
        fun onItemClick(event: SubEvent)
        fun onDeleteClick(event: SubEvent)
        fun onOrderChanged(list: List<SubEvent>)
    }

    override fun getSwipeFlags(recyclerView: RecyclerView): Int {
        // Vertical drag only, no swipe
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onItemSwiped() {
    }

    /**
     * Works on a copy because currentList cannot be changed; submitList then diffs the copy
     * against the old list, so a move from 1 to 2 shows as those two rows trading places.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val list = currentList.toMutableList()
        Collections.swap(list, fromPosition, toPosition)
        submitList(list)
    }

    override fun onIdle() {
        // Reports the whole list rather than the moved indices, so the listener receives the order
        // exactly as shown.
        listener.onOrderChanged(currentList)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterSubEditorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as SubHolder
        val item = getItem(position).sub
        holder.nameView.text = item.name
    }

    inner class SubHolder(binding: AdapterSubEditorBinding): RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.tvSub
        init {
            // Returning true consumes the long press, so the drag handle produces no ordinary
            // click afterwards.
            binding.ivDrag.setOnLongClickListener {
                listener.onDragStart(this)
                true
            }
            binding.ivDelete.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClick(getItem(absoluteAdapterPosition))
            }
            itemView.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onDeleteClick(getItem(absoluteAdapterPosition))
            }
        }
    }
}
