/*
 * Renders ChallengeHistory entries as square day cells. onCreateViewHolder finds the single date
 * view and wraps it in a binding. onBindViewHolder picks the cell's background and text colour
 * from the entry's challenge, validity and completion flags, then prints its day of month. Entries
 * whose date is -1 become invisible cells that still take up their slot.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ChallengeHistoryClickListener
import app.ui.handlers.ItemClickListener
import app.main.withAlpha
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import com.garnetix.app.android.highlighttodo.util.ChallengeHistory
import com.garnetix.app.android.highlighttodo.util.MySquareTextView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import paging.ChallengeHistoryItemBinding
import androidx.viewbinding.ViewBindings

class ChallengeHistoryAdapter(
    activity: ChallengeHistoryActivity,
    listener: ChallengeHistoryClickListener
) : ListAdapter<ChallengeHistory, ChallengeHistoryAdapter.HistoryViewHolder>(ChallengeHistoryDiffCallback()) {
    val listener: OnHistorySelectedListener = listener
    val context: Context = activity

    interface OnHistorySelectedListener {
        fun onHistorySelected(history: ChallengeHistory)
    }

    /**
     * Only the date view is kept, and its click handler is attached once when the holder is
     * created.
     */
    inner class HistoryViewHolder(binding: ChallengeHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val dateText: MySquareTextView = binding.tvDate

        init {
            itemView.setOnClickListener(ItemClickListener(3, this, this@ChallengeHistoryAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_challenge_history, parent, false)
        val dateText = ViewBindings.findChildViewById<View>(view, R.id.tv_date) as MySquareTextView?
        if (dateText == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_date)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root is cast to LinearLayout, which throws ClassCastException if the layout's root
        // has another type.
        val binding = ChallengeHistoryItemBinding(dateText, view as LinearLayout)
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val history = getItem(position)
        // -1 marks a placeholder cell: it is hidden, and the return skips all styling.
        if (history.date == -1L) {
            holder.itemView.visibility = View.INVISIBLE
            return
        }

        // On challenge days, valid and completed gives a filled circle, valid but not completed
        // gives an outlined circle in the challenge colour, and invalid gives a close icon in the
        // inactive colour.
        if (history.isChallenge) {
            if (history.isValid) {
                if (history.isCompleted) {
                    holder.dateText.setBackgroundResource(R.drawable.img_circle_fill)
                    // The filled circle uses withAlpha(60, …) of the challenge colour;
                    // Color.parseColor throws IllegalArgumentException on an unrecognised colour
                    // string.
                    holder.dateText.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor(withAlpha(60, history.color)),
                        BlendModeCompat.SRC_ATOP
                    )
                } else {
                    // The outlined circle takes the colour string as stored, without the withAlpha
                    // step used for the filled one.
                    holder.dateText.setBackgroundResource(R.drawable.img_circle_stroke)
                    holder.dateText.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor(history.color),
                        BlendModeCompat.SRC_ATOP
                    )
                }
            } else {
                holder.dateText.setBackgroundResource(R.drawable.ic_close)
                holder.dateText.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.colorInactive),
                    BlendModeCompat.SRC_ATOP
                )
            }
            holder.dateText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorIcon
                )
            )
        } else {
            // Days outside a challenge get greyed text and no background. Resetting both matters
            // because a recycled holder may still carry a circle or icon from an earlier challenge
            // day.
            holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.colorInactiveText))
            holder.dateText.setBackgroundResource(0)
        }
        // date holds the day as a yyyyMMdd number, so its last two digits give the day of month,
        // shown without a leading zero (07 becomes "7"). Any other digit layout makes parse throw
        // DateTimeParseException.
        val date = LocalDate.parse(history.date.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
        holder.dateText.text = date.dayOfMonth.toString()
        // Restores visibility on a holder whose last bind was a placeholder.
        holder.itemView.visibility = View.VISIBLE
    }
}
