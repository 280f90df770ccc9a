/*
 * Shows StartDateSelector cells as day numbers inside a date picker list and forwards taps on
 * dated cells to OnStartDateClickListener. onBindViewHolder hides empty cells and marks selected
 * or today cells. Every click looks its item up again through bindingAdapterPosition, so it
 * follows the latest submitted list.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateItemBinding
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.StartDateSelector
import java.time.LocalDate

class StartDateAdapter(
    private val context: Context,
    val listener: OnStartDateClickListener
) : ListAdapter<StartDateSelector, StartDateAdapter.StartDateViewHolder>(StartDateDiffCallback()) {

    inner class StartDateViewHolder(
        binding: DateItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val dateText: TextView = binding.tvDate

        init {
            itemView.setOnClickListener {
                // A holder with no adapter position, such as one being removed, ignores the tap
                // instead of reading an invalid index.
                val position = bindingAdapterPosition.also {
                    if (it == RecyclerView.NO_POSITION) return@setOnClickListener
                }
                val date = getItem(position)

                // Cells whose localDate is null are not reported.
                if (date.localDate != null) {
                    listener.onDateSelected(date.localDate)
                }
            }
        }
    }

    interface OnStartDateClickListener {
        fun onDateSelected(date: LocalDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StartDateViewHolder {
        val binding = DateItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return StartDateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StartDateViewHolder, position: Int) {
        val date = getItem(position)
        // A recycled holder may come back dated, so visibility is set to VISIBLE at the end of
        // every dated bind.
        if (date.localDate == null) {
            holder.itemView.visibility = View.INVISIBLE
            return
        }

        holder.dateText.apply {
            text = date.localDate.dayOfMonth.toString()
            val background = if (date.isSelected) {
                R.drawable.img_selected_date
            } else {
                // Zero as a resource id makes setBackgroundResource drop the selected-date
                // drawable.
                UNSET_COLOR
            }
            setBackgroundResource(background)
            // Color and typeface are set in both branches, so no styling survives recycling.
            if (date.isToday) {
                setTextColor(ContextCompat.getColor(this@StartDateAdapter.context, R.color.colorPoint))
                setTypeface(null, Typeface.BOLD)
            } else {
                setTextColor(ContextCompat.getColor(this@StartDateAdapter.context, R.color.colorIcon))
                setTypeface(null, Typeface.NORMAL)
            }
        }
        holder.itemView.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    companion object {
        private const val UNSET_COLOR = 0
    }
}
