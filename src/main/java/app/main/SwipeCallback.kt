/*
 * Adapts ItemTouchHelper callbacks to a SwipeListener. Movement flags come from the listener,
 * drags report their from and to adapter positions, and swipes and the return to idle are
 * forwarded as plain events. onChildDraw also stops a dragged item from moving vertically toward a
 * side where no neighboring holder is found.
 */
package app.main

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeCallback(private val swipeListener: SwipeListener) :
    ItemTouchHelper.Callback() {

    interface SwipeListener {
        fun getSwipeFlags(recyclerView: RecyclerView): Int
        fun onItemMoved(fromPosition: Int, toPosition: Int)
        fun onItemSwiped()
        fun onIdle()
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        viewHolder.bindingAdapterPosition
        return swipeListener.getSwipeFlags(recyclerView)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true reports the move as done to ItemTouchHelper; reordering the data is left
        // to onItemMoved.
        swipeListener.onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition); return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position: Int = viewHolder.bindingAdapterPosition
        swipeListener.onItemSwiped()
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                             actionState: Int, isCurrentlyActive: Boolean) {
        val topNeighbor: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(viewHolder.bindingAdapterPosition - 1)
        val bottomNeighbor: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(viewHolder.bindingAdapterPosition + 1)

        // dY is zeroed when moving toward a side with no holder. For example, at position 0 there
        // is no holder at -1, so an upward dY of -30 becomes 0, while a downward dY of 30 passes
        // through.
        super.onChildDraw(c, recyclerView, viewHolder,
            dX, if ((topNeighbor==null&&dY<0)||(bottomNeighbor==null&&dY>0)) 0.0F else dY, actionState, isCurrentlyActive)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only the idle state is forwarded, which follows the end of a drag or swipe.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) swipeListener.onIdle()
    }
}
