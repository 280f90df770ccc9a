/*
 * Shows a list of month names, highlights the selected month, and reports the tapped Month to a
 * MonthClickListener. Items come from the submitted MonthSelector list, compared with
 * MonthDiffCallback. onCreateViewHolder requires a single text view, and onBindViewHolder styles
 * it for each cell.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.AdapterMonthSelectorBinding
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.MonthSelector
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

@Suppress("MagicNumber")
class MonthAdapter(
    private val context: Context,
    val listener: MonthClickListener
) : ListAdapter<MonthSelector, MonthAdapter.MonthViewHolder>(MonthDiffCallback()) {

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val monthCell = currentList[position]
        // Uses the short name in the device's default locale; for example, Month.JANUARY gives
        // "Jan" under an English locale.
        val monthName = monthCell.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        holder.monthName.text = monthName

        // Both branches set typeface and color, so a recycled holder that showed the selected
        // month does not stay bold. The selected month is bold in the point color, and the others
        // are normal in the icon color.
        val isSelected = monthCell.isSelected
        if (isSelected) {
            holder.monthName.setTypeface(null, Typeface.BOLD)
            holder.monthName.setTextColor(ContextCompat.getColor(context, R.color.colorPoint))
        } else {
            holder.monthName.setTypeface(null, Typeface.NORMAL)
            holder.monthName.setTextColor(ContextCompat.getColor(context, R.color.colorIcon))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_month_selector, parent, false)
        // This is the only required child; if it is absent, the exception names it.
        val tvMonthName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_month_name)
        if (tvMonthName == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_month_name)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return MonthViewHolder(AdapterMonthSelectorBinding(tvMonthName, view as LinearLayout))
    }

    inner class MonthViewHolder(binding: AdapterMonthSelectorBinding) : RecyclerView.ViewHolder(binding.root) {
        val monthName: TextView = binding.tvMonthName
        init {
            itemView.setOnClickListener {
                // Ignores taps while the holder has no adapter position. Otherwise it passes the
                // Month read from the current list at tap time.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onMonthClicked(currentList[position].month)
                }
            }
        }
    }

    interface MonthClickListener {
        fun onMonthClicked(selectedDate: Month)
    }
}
