/*
 * Binds CalendarEventSelector entries to calendar cells in a RecyclerView. Each dated cell shows
 * its day number, today and selected styling, and up to five event rows, each with a colour strip.
 * onCreateViewHolder inflates the cell layout, finds every child view and wraps them in a
 * CalendarViewHolder, which keeps the views and gives its click listener the holder and this
 * adapter. onBindViewHolder reads the entry from currentList, the list ListAdapter keeps after
 * diffing with CalendarEventDiffCallback. On dated cells it sets or clears each text, colour and
 * background it touches, because a holder is reused for other cells.
 */
package app.adapter

import android.content.Context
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
import app.binding.CalendarEventSelectorBinding
import app.ui.handlers.CalendarDateSelectedListener
import app.ui.handlers.ItemClickListener
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.CalendarActivity
import com.garnetix.app.android.highlighttodo.util.CalendarEventSelector
import java.time.LocalDate
import kotlin.math.roundToInt

/**
 * Takes the activity as its context for colour lookups, and takes the listener only to keep it as
 * an OnDateClickListener.
 */
class CalendarEventAdapter(
    context: CalendarActivity,
    listener: CalendarDateSelectedListener
) : ListAdapter<CalendarEventSelector, CalendarEventAdapter.CalendarViewHolder>(CalendarEventDiffCallback()) {

    val context: Context = context
    val listener: OnDateClickListener = listener

    inner class CalendarViewHolder(binding: CalendarEventSelectorBinding) : RecyclerView.ViewHolder(binding.root) {

        val dateText: TextView = binding.tvDate
        val dateLayout: LinearLayout = binding.llyDate

        val highlighter1: ImageView = binding.ivHighlighterColor1
        val highlighter2: ImageView = binding.ivHighlighterColor2
        val highlighter3: ImageView = binding.ivHighlighterColor3
        val highlighter4: ImageView = binding.ivHighlighterColor4
        val highlighter5: ImageView = binding.ivHighlighterColor5

        val todo1: TextView = binding.tvTodo1
        val todo2: TextView = binding.tvTodo2
        val todo3: TextView = binding.tvTodo3
        val todo4: TextView = binding.tvTodo4
        val todo5: TextView = binding.tvTodo5

        init {
            // Set once per holder when it is created, not on each bind; the listener receives the
            // holder and the adapter, not an entry, so no entry is fixed to it at this point.
            itemView.setOnClickListener(ItemClickListener(2, this, this@CalendarEventAdapter))
        }
    }

    /**
     * Callback for a tapped date, given the date and the adapter it came from.
     */
    interface OnDateClickListener {
        fun onDateClick(date: LocalDate, adapter: CalendarEventAdapter)
    }

    /**
     * A null date marks an empty cell. It hides the date layout, clears the cell background and
     * leaves the other views as they were, because they are not shown.
     */
    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        // Reads the entry from the list ListAdapter last submitted, at the position RecyclerView
        // asks for.
        val calendarEventSelector: CalendarEventSelector = currentList[position]
        val localDate: LocalDate? = calendarEventSelector.localDate

        if (localDate == null) {
            holder.dateLayout.visibility = View.INVISIBLE
            // Resource id 0 removes the background, so a holder last used for a selected date
            // loses its highlight.
            holder.itemView.setBackgroundResource(0)
        } else {
            // Only the day of the month is shown, without padding: a date on day 7 shows "7", and
            // one on day 23 shows "23".
            val dateString = localDate.dayOfMonth.toString()
            holder.dateText.text = dateString
//        TextView의 색을 디자인에 맞게 변경합니다.
            holder.dateText.setTextColor(
                ContextCompat.getColor(
                    context, if (calendarEventSelector.isToday) R.color.colorPoint
                    else R.color.colorIcon
                )
            )

            // The background is set on every bind, to 0 when not selected, since a recycled holder
            // may still carry the selected drawable.
            holder.itemView.setBackgroundResource(
                if (calendarEventSelector.isSelected) R.drawable.img_selected_date
                else 0
            )

            // getOrNull gives null past the end of the list, so a cell with two events fills rows
            // 1 and 2 and blanks rows 3 to 5; events after the fifth are not shown.
            val todo1 = calendarEventSelector.events.getOrNull(0)
            // An empty string clears any name left from an earlier binding.
            val todo1Name = todo1?.name ?: ""
            holder.todo1.text = todo1Name
            // Only completed events get a tinted background. The alpha byte is 60% of 255 = 153,
            // which "%02X" formats as "99". The string becomes "#99" followed by the colour without its "#".
            // parseColor accepts only #RRGGBB or #AARRGGBB and throws IllegalArgumentException
            // otherwise, so that suffix must be six hex digits.
            holder.todo1.setBackgroundColor(
                if (todo1 == null) 0
                else if (todo1.isCompleted) Color.parseColor("#" +
                        String.format("%02X", (60 / 100.0 * 255).roundToInt()) + todo1.color.removePrefix("#"))
                else 0
            )

            // The strip uses the event colour as parsed, so a colour of "#FF8800" gives an opaque
            // strip, while a completed event with that colour also gets the row background
            // "#99FF8800". A missing event gets 0, which is fully transparent. parseColor throws
            // for a colour it cannot read, and that exception leaves onBindViewHolder.
            val highlighter1 = if (todo1 == null) 0
                else Color.parseColor(todo1.color)
            holder.highlighter1.setBackgroundColor(highlighter1)


            // Rows 2 to 5 repeat the row 1 steps for list indexes 1 to 4, so a change to one row's
            // rules has to be made in all five.
            val todo2 = calendarEventSelector.events.getOrNull(1)
            val todo2Name = todo2?.name ?: ""
            holder.todo2.text = todo2Name
            holder.todo2.setBackgroundColor(
                if (todo2 == null) 0
                else if (todo2.isCompleted) Color.parseColor("#" +
                        String.format("%02X", (60 / 100.0 * 255).roundToInt()) + todo2.color.removePrefix("#"))
                else 0
            )

            val highlighter2 = if (todo2 == null) 0
                else Color.parseColor(todo2.color)
            holder.highlighter2.setBackgroundColor(highlighter2)


            val todo3 = calendarEventSelector.events.getOrNull(2)
            val todo3Name = todo3?.name ?: ""
            holder.todo3.text = todo3Name
            holder.todo3.setBackgroundColor(
                if (todo3 == null) 0
                else if (todo3.isCompleted) Color.parseColor("#" +
                        String.format("%02X", (60 / 100.0 * 255).roundToInt()) + todo3.color.removePrefix("#"))
                else 0
            )

            val highlighter3 = if (todo3 == null) 0
                else Color.parseColor(todo3.color)
            holder.highlighter3.setBackgroundColor(highlighter3)


            val todo4 = calendarEventSelector.events.getOrNull(3)
            val todo4Name = todo4?.name ?: ""
            holder.todo4.text = todo4Name
            holder.todo4.setBackgroundColor(
                if (todo4 == null) 0
                else if (todo4.isCompleted) Color.parseColor("#" +
                        String.format("%02X", (60 / 100.0 * 255).roundToInt()) + todo4.color.removePrefix("#"))
                else 0
            )

            val highlighter4 = if (todo4 == null) 0
                else Color.parseColor(todo4.color)
            holder.highlighter4.setBackgroundColor(highlighter4)


            val todo5 = calendarEventSelector.events.getOrNull(4)
            val todo5Name = todo5?.name ?: ""
            holder.todo5.text = todo5Name
            holder.todo5.setBackgroundColor(
                if (todo5 == null) 0
                else if (todo5.isCompleted) Color.parseColor("#" +
                        String.format("%02X", (60 / 100.0 * 255).roundToInt()) + todo5.color.removePrefix("#"))
                else 0
            )

            val highlighter5 = if (todo5 == null) 0
                else Color.parseColor(todo5.color)
            holder.highlighter5.setBackgroundColor(highlighter5)


            // Shown last on every dated bind, because the same holder may have been set INVISIBLE
            // for an empty cell earlier.
            holder.dateLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_calendar_event_selector, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.iv_highlighter_color1
        // Lookups run in this order: strips 1 to 5, date layout, date text, then event rows 1 to
        // 5. missingId is moved to each id just before its lookup, so a null result leaves it on
        // that id.
        val highlighter1 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_highlighter_color1)
        if (highlighter1 != null) {
            missingId = R.id.iv_highlighter_color2
            val highlighter2 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_highlighter_color2)
            if (highlighter2 != null) {
                missingId = R.id.iv_highlighter_color3
                val highlighter3 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_highlighter_color3)
                if (highlighter3 != null) {
                    missingId = R.id.iv_highlighter_color4
                    val highlighter4 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_highlighter_color4)
                    if (highlighter4 != null) {
                        missingId = R.id.iv_highlighter_color5
                        val highlighter5 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_highlighter_color5)
                        if (highlighter5 != null) {
                            missingId = R.id.lly_date
                            val dateLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lly_date)
                            if (dateLayout != null) {
                                missingId = R.id.tv_date
                                val dateText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
                                if (dateText != null) {
                                    missingId = R.id.tv_todo1
                                    val todo1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_todo1)
                                    if (todo1 != null) {
                                        missingId = R.id.tv_todo2
                                        val todo2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_todo2)
                                        if (todo2 != null) {
                                            missingId = R.id.tv_todo3
                                            val todo3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_todo3)
                                            if (todo3 != null) {
                                                missingId = R.id.tv_todo4
                                                val todo4 =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_todo4)
                                                if (todo4 != null) {
                                                    missingId = R.id.tv_todo5
                                                    val todo5 =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_todo5)
                                                    if (todo5 != null) {
                                                        // The cast requires the layout's root to be a
                                                        // LinearLayout and throws ClassCastException
                                                        // otherwise.
                                                        val binding = CalendarEventSelectorBinding(
                                                            view as LinearLayout, highlighter1, highlighter2,
                                                            highlighter3, highlighter4, highlighter5, dateLayout,
                                                            dateText, todo1, todo2, todo3, todo4, todo5
                                                        )
                                                        return CalendarViewHolder(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the id, in package:type/entry form, for the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
