/*
 * Draws a drawable as a divider at the bottom of each RecyclerView child and reserves space for it
 * in each item's offsets. getItemOffsets and onDrawOver both consult isUndividedLast, so the last
 * adapter item gets neither the extra space nor a drawn divider unless the two-argument
 * constructor was used.
 */
package app.main

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    private val divider: Drawable,
) : RecyclerView.ItemDecoration() {

    private val bounds: Rect = Rect()
    private var horizontal: Boolean = true
    private var showLastDivider: Boolean = false

    // Any second argument makes the last item get a divider as well.
    constructor(divider: Drawable, lastDivider: Int) : this(divider) { showLastDivider = true }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // With horizontal, its initial value, the drawable's intrinsic height is reserved below
        // the item; otherwise its intrinsic width is reserved on the right.
        if (isUndividedLast(view, parent, state)) outRect.setEmpty()
        else if (horizontal) outRect.set(0, 0, 0, divider.intrinsicHeight)
            else outRect.set(0, 0, divider.intrinsicWidth, 0)
    }

    // The last adapter item has no divider unless showLastDivider is set.
    private fun isUndividedLast(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean =
        parent.getChildAdapterPosition(view) == state.itemCount - 1 && !showLastDivider

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // save and restore bracket the clip so it does not carry over into later drawing on the
        // shared canvas.
        canvas.save()
        val left: Int; val right: Int

        // With clipToPadding, dividers span only the padded content area and are clipped to it;
        // without it they span the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft; right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0; right = parent.width
        }

        // The last adapter item is skipped unless showLastDivider is set.
        for (i: Int in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            if (isUndividedLast(child, parent, state)) continue
            // Decorated bounds include the offset from getItemOffsets, so bottom minus intrinsic
            // height puts the divider in that reserved strip; adding translationY keeps it on an
            // animating item, e.g. bottom 300 with translationY 12.4 gives 312.
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom: Int = bounds.bottom + Math.round(child.translationY)
            val top: Int = bottom - divider.intrinsicHeight

            divider.apply { setBounds(left, top, right, bottom); draw(canvas) }
        }
        canvas.restore()
    }
}
