/*
 * Shows weekday names as single-TextView rows. The binding is built by hand from the inflated
 * root, which serves as both the binding's root and its text view, and each bind writes the
 * localized short name of the DayOfWeek.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DayOfWeekItemBinding
import com.garnetix.app.android.highlighttodo.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

class DayOfWeekAdapter : ListAdapter<DayOfWeek, DayOfWeekAdapter.DayOfWeekViewHolder>(
    DayOfWeekDiffCallback()
) {

    inner class DayOfWeekViewHolder(
        binding: DayOfWeekItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val dayText: TextView = binding.tvName
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DayOfWeekViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_day_of_week, parent, false)
            ?: throw NullPointerException("rootView")
        val textView = view as TextView
        // The same TextView is passed twice because the layout root is the label itself.
        val binding = DayOfWeekItemBinding(textView, textView)
        return DayOfWeekViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DayOfWeekViewHolder,
        position: Int
    ) {
        // The name follows the device locale; MONDAY gives "Mon" under English.
        val day = getItem(position).getDisplayName(
            TextStyle.SHORT, Locale.getDefault()
        )
        holder.dayText.text = day
    }
}
