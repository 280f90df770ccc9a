/*
 * Shows a list of DaySelector items as localized full weekday names, with the selected ones
 * colored and bold, and passes a tapped item to the DaySelectorListener. ListAdapter diffs each
 * submitted list with DaySelectorDiff. onCreateViewHolder wraps the row's TextView in a
 * DayOfWeekItemBinding. onBindViewHolder restyles the label on every bind, so a selection change
 * shows once a new list is submitted.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.DaySelector
import app.binding.DayOfWeekItemBinding
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

class DaySelectorAdapter(
    context: FragmentActivity,
    val listener: DaySelectorListener
): ListAdapter<DaySelector, DaySelectorAdapter.DaySelectorViewHolder>(DaySelectorDiff()) {

    private val context: Context = context

    inner class DaySelectorViewHolder(private val binding: DayOfWeekItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        val dayLabel = binding.tvName

        init {
            itemView.setOnClickListener {
                // A click can arrive after the item was removed but before the next layout.
                // NO_POSITION then skips the callback instead of indexing currentList with -1.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onDaySelected(currentList[bindingAdapterPosition])
            }
        }
    }

    interface DaySelectorListener {
        fun onDaySelected(daySelector: DaySelector)
    }

    override fun onBindViewHolder(holder: DaySelectorViewHolder, position: Int) {
        val daySelector = currentList[position]
        // DayOfWeek.of takes 1 (Monday) to 7 (Sunday) and throws DateTimeException for any other
        // value; day 3 in an English locale gives "Wednesday".
        val label = DayOfWeek.of(daySelector.day).getDisplayName(
            TextStyle.FULL, Locale.getDefault()
        )

        with(holder.dayLabel) {
            text = label
            // Both branches set the color and the typeface, so a recycled view never keeps the
            // previous item's bold style.
            if (daySelector.isSelected) {
                setTextColor(ContextCompat.getColor(this@DaySelectorAdapter.context, R.color.colorPoint))
                setTypeface(null, Typeface.BOLD)
            } else {
                setTextColor(ContextCompat.getColor(this@DaySelectorAdapter.context, R.color.colorInactiveText))
                setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaySelectorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_start_day_selector, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be a TextView, or this cast throws ClassCastException.
        val tvDay = view as TextView
        return DaySelectorViewHolder(DayOfWeekItemBinding(tvDay, tvDay))
    }

    companion object {
        val viewType = 0
    }
}
