/*
 * Lists a parent event's sub-events as a dot plus text row. Done sub-events get a clear dot, muted
 * text and strikethrough; open ones get a dot in backgroundColor and normal text. Every row tap
 * calls the same listener with no position, so tapping any sub-event selects the parent event. The
 * view holder's children are looked up one by one, and the first one missing is reported by
 * resource name.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SubEventItemBinding
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.SubEvent

class SubEventAdapter(
    context: Context,
    listener: EventClickListener
) : ListAdapter<SubEvent, SubEventAdapter.SubEventViewHolder>(
    SubEventDiffCallback()
) {
    private val context: Context = context
    /**
     * Parsed with Color.parseColor on each bind, so it must be a color string such as "#RRGGBB";
     * an unparsable value throws IllegalArgumentException.
     */
    var backgroundColor = "#FFFFFF"
    /**
     * The EventClickListener is kept only through its OnSubEventClickListener interface.
     */
    private val listener: OnSubEventClickListener = listener

    inner class SubEventViewHolder(
        binding: SubEventItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val subEventText: TextView = binding.tvSub
        val dotView: ImageView = binding.ivDot

        init {
            itemView.setOnClickListener {
                // No position is passed; the listener works out the parent row itself.
                listener.onItemClick()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubEventViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_search_sub, parent, false)
        // Tracks which child view was not found for the error message
        var missingId = R.id.iv_dot
        val ivDot = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_dot)
        if (ivDot != null) {
            missingId = R.id.tv_sub
            val tvSub = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sub)
            if (tvSub != null) {
                missingId = R.id.tv_sub_base
                val tvSubBase = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sub_base)
                if (tvSubBase != null) {
                    // tv_sub_base is required for the binding but never used by the holder.
                    val binding = SubEventItemBinding(view as ConstraintLayout, ivDot, tvSub, tvSubBase)
                    return SubEventViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onBindViewHolder(holder: SubEventViewHolder, position: Int) {
        val event = getItem(position)
        // Three spaces of padding are added on each side; "Buy" becomes "   Buy   ".
        val text = "   ${event.sub.name}   "
        holder.subEventText.text = text
        val done = event.subOne.isCompleted
        holder.dotView.apply {
            val background =
                if (done) {
                    // Color 0 is fully transparent, which hides the dot of a completed sub-event.
                    UNSET_COLOR
                } else {
                    Color.parseColor(backgroundColor)
                }

            setBackgroundColor(background)
        }
        holder.subEventText.apply {
            val textColor =
                if (done) {
                    ContextCompat.getColor(this@SubEventAdapter.context, R.color.colorSubText)
                } else {
                    ContextCompat.getColor(this@SubEventAdapter.context, R.color.colorIcon)
                }
            setTextColor(textColor)
            // Only the strikethrough bit is changed, so other paint flags remain. OR sets the bit;
            // AND with its inverse clears it when a recycled row is reused for an open item.
            val strokeThrough =
                if (done) {
                    paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            paintFlags = strokeThrough
        }
    }

    interface OnSubEventClickListener {
        fun onItemClick()
    }

    companion object {
        private const val UNSET_COLOR = 0
    }
}
