/*
 * Shows calendar day cells, each with its day number and up to three colored dots, and reports
 * taps on dated cells to a DateClickListener. The submitted CalendarDotSelector list is diffed
 * with CalendarDotDiffCallback. onCreateViewHolder builds each holder from four required child
 * views, and onBindViewHolder paints one cell onto it. The holder's click handler reads the
 * current list again at tap time.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CalendarDotItemBinding
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.util.CalendarDotSelector
import java.time.LocalDate

/**
 * The MainActivity context is used only to resolve colors.
 */
@Suppress("MagicNumber")
class CalendarDotAdapter(private val context: MainActivity, val listener: DateClickListener
) : ListAdapter<CalendarDotSelector, CalendarDotAdapter.CalendarDotViewHolder>(CalendarDotDiffCallback()) {

    override fun onBindViewHolder(holder: CalendarDotViewHolder, position: Int) {
        val calendarCell = currentList[position]
        val localDate = calendarCell.localDate

        if (localDate == null) {
            // INVISIBLE keeps the cell's layout space, unlike GONE. The text and dots from a
            // previous binding stay in place until a dated bind shows the cell again.
            holder.itemView.visibility = View.INVISIBLE
        } else {
            val dateText = localDate.dayOfMonth.toString()
            holder.dateText.text = dateText

            // Today's date gets the point color, and every other date gets the icon color.
            val textColor = when (calendarCell.isToday) {
                true -> R.color.colorPoint
                false -> R.color.colorIcon
            }
            holder.dateText.setTextColor(ContextCompat.getColor(context, textColor))

            val selectionDrawable = when (calendarCell.isSelected) {
                true -> R.drawable.img_selected_date
                // Resource id 0 clears the background, so a recycled cell loses an earlier
                // selection highlight.
                false -> 0
            }
            holder.itemView.setBackgroundResource(selectionDrawable)

            // Dots follow the first three entries of colors: two colors show dot1 and dot2 and
            // hide dot3, an empty list hides all three, and later entries are ignored.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            val color1 = calendarCell.colors.getOrNull(0)
            if (color1 == null) {
                holder.dot1.setBackgroundColor(Color.TRANSPARENT)
                holder.dot1.visibility = View.GONE
            } else {
                holder.dot1.setBackgroundColor(Color.parseColor(color1))
                holder.dot1.visibility = View.VISIBLE
            }

            val color2 = calendarCell.colors.getOrNull(1)
            if (color2 == null) {
                holder.dot2.setBackgroundColor(Color.TRANSPARENT)
                holder.dot2.visibility = View.GONE
            } else {
                holder.dot2.setBackgroundColor(Color.parseColor(color2))
                holder.dot2.visibility = View.VISIBLE
            }

            val color3 = calendarCell.colors.getOrNull(2)
            if (color3 == null) {
                holder.dot3.setBackgroundColor(Color.TRANSPARENT)
                holder.dot3.visibility = View.GONE
            } else {
                holder.dot3.setBackgroundColor(Color.parseColor(color3))
                holder.dot3.visibility = View.VISIBLE
            }

            // Needed because a recycled holder may have been made INVISIBLE for a null date.
            holder.itemView.visibility = View.VISIBLE
        }
    }

    /**
     * Checks dot1, dot2, dot3 and then the date view, and throws a NullPointerException naming the
     * first one missing. The root must be a LinearLayout or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarDotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_calendar_dot_selector, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name.
        var missingId = R.id.iv_highlighter_color1
        val ivHighlighterColor1 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_highlighter_color1)
        if (ivHighlighterColor1 != null) {
            missingId = R.id.iv_highlighter_color2
            val ivHighlighterColor2 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_highlighter_color2)
            if (ivHighlighterColor2 != null) {
                missingId = R.id.iv_highlighter_color3
                val ivHighlighterColor3 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_highlighter_color3)
                if (ivHighlighterColor3 != null) {
                    missingId = R.id.tv_date
                    val tvDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
                    if (tvDate != null) {
                        return CalendarDotViewHolder(
                            CalendarDotItemBinding(
                                view as LinearLayout,
                                ivHighlighterColor1,
                                ivHighlighterColor2,
                                ivHighlighterColor3,
                                tvDate
                            )
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class CalendarDotViewHolder(binding: CalendarDotItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val dateText: TextView = binding.tvDate
        val dot1: ImageView = binding.ivHighlighterColor1
        val dot2: ImageView = binding.ivHighlighterColor2
        val dot3: ImageView = binding.ivHighlighterColor3

        init {
            itemView.setOnClickListener {
                // NO_POSITION means the holder is not bound to an item of this adapter, so the tap
                // is dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val localDate = currentList[position].localDate
                    // Cells without a date ignore taps. The listener gets the date read from the
                    // list at tap time, together with this adapter.
                    if (localDate != null) {
                        listener.onDateClicked(localDate, this@CalendarDotAdapter)
                    }
                }
            }
        }
    }

    interface DateClickListener {
        fun onDateClicked(localDate: LocalDate, adapter: CalendarDotAdapter)
    }
}
