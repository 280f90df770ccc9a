/*
 * Renders CopyDateSelector cells as day-of-month numbers and reports taps on dated cells through
 * OnDateClickListener. onBindViewHolder hides cells without a date, and styles dated cells by two
 * flags: isSelected gives a highlight background and isToday gives bold accent text. Clicks
 * resolve their item through bindingAdapterPosition, so they read whatever list was last
 * submitted.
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
import app.ui.handlers.CopyDateSelectorListener
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import com.garnetix.app.android.highlighttodo.util.CopyDateSelector
import java.time.LocalDate

class CopyDateAdapter(
    activity: CopyDateSelectorActivity,
    listener: CopyDateSelectorListener
) : ListAdapter<CopyDateSelector, CopyDateAdapter.DateViewHolder>(CopyDateDiffCallback()) {
    /**
     * The activity serves as the Context used to resolve text colors during binding.
     */
    private val context: Context = activity
    /**
     * The constructor's listener is stored only in its OnDateClickListener role, so its type has
     * to implement that interface.
     */
    private val listener: OnDateClickListener = listener

    inner class DateViewHolder(
        binding: DateItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val dateText: TextView = binding.tvDate

        init {
            itemView.setOnClickListener {
                // NO_POSITION means the holder has no current item, for example while a layout is
                // pending or after removal, so the tap is dropped rather than indexing the list.
                val position = bindingAdapterPosition.also {
                    if (it == RecyclerView.NO_POSITION) return@setOnClickListener
                }
                val date = getItem(position)

                if (date.localDate != null) {
                    listener.onDateSelected(date.localDate)
                }
            }
        }
    }

    interface OnDateClickListener {
        fun onDateSelected(date: LocalDate)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DateViewHolder {
        val binding = DateItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return DateViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DateViewHolder,
        position: Int
    ) {
        val date = getItem(position)
        // Holders are recycled, so INVISIBLE hides an empty cell while keeping its slot, and the
        // dated path below must set VISIBLE again.
        if (date.localDate == null) {
            holder.itemView.visibility = View.INVISIBLE
            return
        }

        val day = date.localDate.dayOfMonth.toString()
        holder.dateText.apply {
            text = day
            val background = if (date.isSelected) {
                R.drawable.img_selected_date
            } else {
                // Resource id 0 clears any background left over from an earlier selected binding.
                UNSET_COLOR
            }
            setBackgroundResource(background)
            // Both branches set color and typeface, so a recycled holder never keeps the bold
            // today styling.
            if (date.isToday) {
                setTextColor(ContextCompat.getColor(this@CopyDateAdapter.context, R.color.colorPoint))
                setTypeface(null, Typeface.BOLD)
            } else {
                setTextColor(ContextCompat.getColor(this@CopyDateAdapter.context, R.color.colorIcon))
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
