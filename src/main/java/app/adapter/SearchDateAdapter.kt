/*
 * Shows SearchDateSelector cells, each a day number whose background and text style reflect
 * selection, today and validity. Entries with a null date become hidden padding cells. Lists are
 * diffed by SearchDateDiffCallback when submitted.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ItemClickDispatcher
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.SearchDateSelector
import dialog.DateSelectedCallback
import java.time.LocalDate
import app.binding.DateItemBinding

class SearchDateAdapter(
    activity: Context,
    listener: DateSelectedCallback
) : ListAdapter<SearchDateSelector, SearchDateAdapter.SearchDateViewHolder>(SearchDateDiffCallback()) {
    val listener: OnDateSelectedListener = listener
    val context: Context = activity

    interface OnDateSelectedListener {
        fun onDateSelected(date: LocalDate)
    }

    /**
     * The click handler is attached once per holder at creation, not on every bind.
     */
    inner class SearchDateViewHolder(binding: DateItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val dateText: TextView = binding.tvDate

        init {
            itemView.setOnClickListener(ItemClickDispatcher(7, this, this@SearchDateAdapter))
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchDateViewHolder {
        val binding = DateItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return SearchDateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchDateViewHolder, position: Int) {
        val model = getItem(position)
        // A null date marks a padding cell: it keeps its slot but is hidden and left unstyled.
        if (model.localDate == null) {
            holder.itemView.visibility = View.INVISIBLE
            return
        }

        holder.dateText.text = model.localDate.dayOfMonth.toString()
        // Resource 0 clears the background, so a recycled holder loses an earlier selection mark.
        holder.dateText.setBackgroundResource(
            if (model.isSelected) R.drawable.img_selected_date else 0
        )
        // Today takes priority over validity: it is always bold in the point colour, even when
        // isValid is false.
        if (model.isToday) {
            holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.colorPoint))
            holder.dateText.setTypeface(null, Typeface.BOLD)
        } else {
            // Every branch sets the typeface as well as the colour, so bold text from a recycled
            // today cell does not carry over.
            if (model.isValid) {
                holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.colorIcon))
                holder.dateText.setTypeface(null, Typeface.NORMAL)
            } else {
                holder.dateText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorInactiveText
                    )
                )
                holder.dateText.setTypeface(null, Typeface.NORMAL)
            }
        }
        // Undoes the INVISIBLE state left by an earlier placeholder bind.
        holder.itemView.visibility = View.VISIBLE
    }
}
